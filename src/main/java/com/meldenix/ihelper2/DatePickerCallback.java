/*
 * Writes a picked year and month into a TextView as Chinese text, appending the numbers as given
 * with no zero padding, so month 5 appears as 5.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

import com.meldenix.ihelper2.util.OnPositionSelectedListener;

class DatePickerCallback implements OnPositionSelectedListener {
	
	final ReservationtimeActivity activity;

	private final TextView textView;

	DatePickerCallback(ReservationtimeActivity reservationtimeActivity, TextView paramTextView) {
		this.activity = reservationtimeActivity;
		this.textView = paramTextView;
	}

	@Override
	public void onPositionSelected(int year, int month)
	{
		this.textView.setText(new StringBuilder(String.valueOf(year)).append("年").append(month).append("月").toString());
	}
}
