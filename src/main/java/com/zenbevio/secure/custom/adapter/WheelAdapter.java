/*
 * Supplies the text, count and longest text length a wheel picker needs.
 */
package com.zenbevio.secure.custom.adapter;

/** 滚轮选择的数据 */
public interface WheelAdapter {

	public String getItem(int index);

	public int getItemCount();

	public int getMaxTextLength();
}
