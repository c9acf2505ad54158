/*
 * Supplies WheelView with item texts by index and their count.
 */
package com.meldenix.ihelper2.wheelview;

/**
 * 滚轮数据适配器
 */
public interface WheelAdapter {

	/** 第 index 项的文字，越界返回 null */
	String getItem(int index);

	int getItemCount();
}
