/*
 * Handles the OK button of the expiry dialog by reading the picker's year and month and passing
 * them to the dialog's listener.
 */
package com.zenbevio.secure.custom.widget;

import android.view.View;

/** 有效期对话框确定按钮：把选中的年月交给 OnDateSetListener */
class DateSetClickListener implements View.OnClickListener {
	final LLDatePickerDialog dialog;

	DateSetClickListener(LLDatePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		LLDatePicker picker = dialog.picker;
		// The day is always 1 because only year and month are picked; the month is zero-based, as
		// in Calendar.
		dialog.listener.onDateSet(picker, picker.getYear(), picker.getMonth(), 1);
	}
}
