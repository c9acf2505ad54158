/*
 * Supplies wheel items for a consecutive integer range, labelled as years when the range starts at
 * 1900 or above and as months otherwise.
 */
package com.zenbevio.secure.custom.adapter;

/** Wheel adapter showing a range of numbers as years or months */
public class NumberRangeWheelAdapter implements WheelAdapter {
	// range
	private int minValue;
	private int maxValue;
	/**
	 * Holds the last formatted value; every getItem call overwrites it.
	 */
	private String currentValue = null;

	// format
	private String format;

	public NumberRangeWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public NumberRangeWheelAdapter() {
		this(0, 9);
	}

	public NumberRangeWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	@Override
	public String getItem(int index) {
		String str = null;
		// Out-of-range indexes return null. E.g. range 2020 to 2030 gives index 0 as 2020年; range
		// 1 to 12 with format %02d gives index 2 as 03月.
		if (index >= 0 && index < getItemCount()) {
			int value = minValue + index;
			currentValue = format != null ? String.format(format, value)
					: Integer.toString(value);

			if (minValue >= 1900) {// 年
				str = currentValue + "年";
			} else {// 月
				str = currentValue + "月";
			}
		}
		return str;
	}

	@Override
	public int getItemCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaxTextLength() {
		// Counts digits of the larger magnitude plus one for a minus sign, ignoring format and
		// suffix: range -12 to 5 gives 3.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int len = Integer.toString(max).length();
		if (minValue < 0) {
			len++;
		}
		return len;
	}
}
