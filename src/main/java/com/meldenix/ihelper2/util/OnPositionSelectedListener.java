package com.meldenix.ihelper2.util;

/**
 * 位置被选中监听
 */
public interface OnPositionSelectedListener {

	/**
	 * 位置被选中
	 */
	public void onPositionSelected(int year, int month);
}
