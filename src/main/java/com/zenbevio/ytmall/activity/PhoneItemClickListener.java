/*
 * Fills the recharge number with the number picked in the contact dialog. If the normalized number
 * fails PhoneUtils.isValid, the field is cleared and the input error is shown.
 */
package com.zenbevio.ytmall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenbevio.ytmall.util.PhoneUtils;
import com.zenbevio.ytmall.util.StringUtils;

/** 联系人有多个号码时，选中的号码填入充值号码 */
class PhoneItemClickListener implements OnItemClickListener {
	final YT_Main activity;

	PhoneItemClickListener(YT_Main activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.contactDialog.dismiss();
		// position indexes contactNumbers directly, so the dialog must list the numbers in that
		// list's order.
		String phone = StringUtils.normalizePhone(activity.contactNumbers.get(position));
		if (PhoneUtils.isValid(phone)) {
			activity.phoneInput.setText(phone);
		} else {
			activity.phoneInput.setText("");
			activity.showInputError();
		}
	}
}
