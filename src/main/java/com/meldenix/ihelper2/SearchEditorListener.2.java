package com.meldenix.ihelper2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Starts a store search when the keyboard's search action fires.
 */
class SearchEditorListener implements TextView.OnEditorActionListener {
	final ShopListActivity activity;

	SearchEditorListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) this.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			this.activity.keyword = this.activity.searchEdit.getText()
					.toString();
			// A non-empty keyword always searches. An empty one reloads every store only when
			// clickName is "周边商家"; otherwise nothing happens.
			if (!this.activity.keyword.equals("")) {
				this.activity.loadShops(this.activity.keyword);
				this.activity.showProgressDialog(this.activity, "正在搜索商家");
			} else if (this.activity.keyword.equals("")
					&& this.activity.clickName.equals("周边商家")) {
				this.activity.loadShops("");
				this.activity.showProgressDialog(this.activity, "正在搜索商家");
			}
		}
		// Returning false leaves the action unconsumed, so the default editor handling still runs.
		return false;
	}
}
