/*
 * Builds a two-column year and month picker for card expiry from plain NumberPickers. Each picker
 * holds zero-based indices whose labels come from a NumberRangeWheelAdapter, and getYear and
 * getMonth turn the selected index back into a value.
 */
package com.zenbevio.secure.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zenbevio.secure.custom.adapter.NumberRangeWheelAdapter;

import java.util.Calendar;

/**
 * 信用卡有效期选择：年（今年起 20 年）与月两列，显示文字取自 NumberRangeWheelAdapter。
 */
public class LLDatePicker extends LinearLayout {

	/**
	 * Example: starting in year Y, the year list runs from Y to Y + 19.
	 */
	private static final int YEARS = 20;

	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private int startYear;

	public LLDatePicker(Context context) {
		super(context);
		init(context);
	}

	public LLDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		Calendar now = Calendar.getInstance();
		// The year range is fixed when the view is created and never refreshed.
		startYear = now.get(Calendar.YEAR);
		yearPicker = createPicker(context, new NumberRangeWheelAdapter(startYear, startYear
				+ YEARS - 1));
		monthPicker = createPicker(context, new NumberRangeWheelAdapter(1, 12, "%02d"));
		// Calendar months are zero-based, matching the picker index, so the current month is
		// preselected; the year column starts at index 0, the current year.
		monthPicker.setValue(now.get(Calendar.MONTH));
		addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	private NumberPicker createPicker(Context context, NumberRangeWheelAdapter adapter) {
		NumberPicker picker = new NumberPicker(context);
		// The picker's values are the indices 0 to n-1, and the adapter's strings are shown as
		// their labels.
		String[] values = new String[adapter.getItemCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = adapter.getItem(i);
		}
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		// Wrapping is off, so scrolling stops at the first and last entries.
		picker.setWrapSelectorWheel(false);
		return picker;
	}

	public int getYear() {
		// Example: index 3 gives startYear + 3.
		return startYear + yearPicker.getValue();
	}

	/** 0 起的月份，与 Calendar 相同 */
	public int getMonth() {
		return monthPicker.getValue();
	}
}
