/*
 * Keeps the recharge number as at most 11 grouped digits and drives the screen from it. A short
 * number clears the amounts and the area label. A full valid one requests its goods, and a full
 * invalid one shows the input error. Rewriting the text calls afterTextChanged again, and the
 * formatting flag turns that call into a no-op.
 */
package com.zenbevio.ytmall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenbevio.secure.custom.util.CursorText;
import com.zenbevio.secure.custom.util.SpaceFormatter;
import com.zenbevio.ytmall.util.PhoneUtils;
import com.zenbevio.ytmall.widget.YT_InputEditText;

/**
 * 充值号码输入：按 "3 4 4" 分段显示；输满 11 位且号码有效时查询充值商品，无效时提示错误，
 * 未输满时灰化充值项。
 */
class PhoneInputWatcher implements TextWatcher {
	final YT_Main activity;
	private final YT_InputEditText input;
	private boolean formatting;

	PhoneInputWatcher(YT_Main activity, YT_InputEditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		// Only digits are kept, and only the first 11. The cursor is placed after the last digit
		// before formatting.
		String phone = s.toString().replaceAll("[^0-9]", "");
		if (phone.length() > 11) {
			phone = phone.substring(0, 11);
		}
		CursorText formatted = new CursorText(phone, phone.length());
		SpaceFormatter.formatCardNumber(formatted);
		// The text is written back only when it differs, so an already formatted value causes no
		// second change.
		if (!formatted.text.equals(s.toString())) {
			formatting = true;
			input.setText(formatted.text);
			input.setSelection(formatted.selection);
			formatting = false;
		}

		if (phone.length() < 11) {
			activity.resetAmountOptions();
			activity.belongText.setVisibility(View.INVISIBLE);
			activity.showDefaultHint();
		} else if (PhoneUtils.isValid(phone)) {
			activity.showDefaultHint();
			activity.requestGoods();
		} else {
			activity.resetAmountOptions();
			activity.showInputError();
		}
	}
}
