package com.meldenix.ihelper2.util;

/**
 * 日期单击监听
 * 
 */
public interface OnDayClickListener {

	/**
	 * 当日期单元格被点击
	 * 
	 * @param row
	 *            行
	 * @param column
	 *            列
	 * @param di
	 *            日期信息
	 */
	public void onDayClick(int row, int column, DayInfo di);
}
