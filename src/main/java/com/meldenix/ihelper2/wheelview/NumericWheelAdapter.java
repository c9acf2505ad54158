/*
 * Produces the numbers on demand from the two bounds instead of storing a list. For 1 to 12 there
 * are 12 items, and index 0 is "1".
 */
package com.meldenix.ihelper2.wheelview;

/**
 * 数字滚轮适配器：显示 minValue 到 maxValue（含两端）的整数
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public String getItem(int index) {
		// If maxValue is below minValue, the count is zero or negative and every index returns
		// null.
		if (index >= 0 && index < getItemCount()) {
			return Integer.toString(minValue + index);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return maxValue - minValue + 1;
	}
}
