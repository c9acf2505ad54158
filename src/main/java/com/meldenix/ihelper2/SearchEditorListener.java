package com.meldenix.ihelper2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 搜索输入栏的监听器
 */
class SearchEditorListener implements TextView.OnEditorActionListener
{
	final BusinessActivity activity;
	/** The shop list screen, when the listener is bound there (activity is then null). */
	final ShopListActivity shopList;
	SearchEditorListener(BusinessActivity activity)
	{  this.activity = activity;
	   this.shopList = null;   }

	SearchEditorListener(ShopListActivity activity) {
		this.activity = null;
		this.shopList = activity;
	}
	
	/**
	 * Returning false leaves the action unconsumed, so the editor's default handling still runs.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (shopList != null) {
			return searchShopList(actionId);
		}
		// 点击键盘上的搜索按钮的搜索事件
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			/* 搜索不为空时按关键字搜索 */
			activity.keyword = activity.searchInput.getText().toString();
			// A non-empty keyword always searches. An empty one searches only in the 周边商家 category
			// and otherwise does nothing. The search starts before the dialog is shown.
			if (!activity.keyword.equals("")) {
				activity.searchShops(activity.keyword);
				/* 显示进度条对话框 */
				activity.showProgressDialog(activity, "正在搜索商家");
			} else if (activity.keyword.equals("") && activity.category.equals("周边商家")) {
				activity.searchShops("");
				/* 显示进度条对话框 */
				activity.showProgressDialog(activity, "正在搜索商家");
			}
		}
		
		return false;
	}

	/**
	 * The same search for the shop list screen: it reads searchEdit and loads with loadShops, and
	 * an empty keyword reloads every store only when clickName is "周边商家".
	 */
	private boolean searchShopList(int actionId) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) shopList
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(shopList.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			shopList.keyword = shopList.searchEdit.getText().toString();
			if (!shopList.keyword.equals("")) {
				shopList.loadShops(shopList.keyword);
				shopList.showProgressDialog(shopList, "正在搜索商家");
			} else if (shopList.keyword.equals("")
					&& shopList.clickName.equals("周边商家")) {
				shopList.loadShops("");
				shopList.showProgressDialog(shopList, "正在搜索商家");
			}
		}
		return false;
	}
}
