/*
 * Closes the time picker on its cancel button without setting any result.
 */
package com.meldenix.ihelper2;

import android.view.View;

class TimePickerCancelListener implements View.OnClickListener {
	final ShowTimePicker picker;

	TimePickerCancelListener(ShowTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		this.picker.finish();
	}
}
