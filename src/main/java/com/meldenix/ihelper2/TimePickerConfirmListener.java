/*
 * Returns the time chosen on the two wheels as zero-padded hour and minute strings. It sets that
 * result with the result code pickerStepOne and closes the picker.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class TimePickerConfirmListener implements View.OnClickListener {
	final ShowTimePicker picker;

	TimePickerConfirmListener(ShowTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		// The wheel's current item index is used directly as the hour or minute value.
		String hour = String.valueOf(this.picker.hourWheel.getCurrentItem());
		String minute = String.valueOf(this.picker.minuteWheel.getCurrentItem());
		// Pads single digits to two, so index 7 becomes "07", while 13 stays "13".
		if (hour.length() == 1) {
			hour = "0" + hour;
		}
		if (minute.length() == 1) {
			minute = "0" + minute;
		}
		// The intent targets the class of the static context only to carry the extras back;
		// setResult delivers it to the caller.
		Intent intent = new Intent(this.picker,
				ShowTimePicker.context.getClass());
		intent.putExtra("hour", hour);
		intent.putExtra("minute", minute);
		this.picker.setResult(ShowTimePicker.pickerStepOne, intent);
		this.picker.finish();
	}

}
