/*
 * Converts design pixel text sizes to the value passed to setTextSize.
 */
package com.zenbevio.secure.custom.util;

/** 按 1.5 倍密度设计的像素字号换算 */
public class DensityUtil {

	/**
	 * 设计稿按 1.5 倍密度取像素（size * density / 1.5）；setTextSize 以 sp 为单位会再乘以 density，
	 * 两者相消，所以结果与 density 无关。
	 */
	public static float scaleTextSize(int size, float density) {
		// Example: a design size of 30 gives 20.0 at any density.
		return size / 1.5f;
	}
}
