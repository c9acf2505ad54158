package com.zenbevio.secure.custom.util;

/** 按 1.5 倍密度设计的像素字号换算 */
public class DensityUtil {

	/**
	 * 设计稿按 1.5 倍密度取像素；setTextSize 以 sp 为单位会再乘以 density，所以换算后再除掉。
	 */
	public static float scaleTextSize(int size, float density) {
		if (density <= 0) {
			return size / 1.5f;
		}
		float px = size * density / 1.5f;
		return px / density;
	}
}
