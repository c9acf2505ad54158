/*
 * Thin wrappers over android.util.Base64. Encoding emits a single line with no line breaks
 * (NO_WRAP), while decoding uses the DEFAULT flags. decodeBytes behaves exactly like
 * decode(byte[]).
 */
package com.base.common;

import android.util.Base64;

/**
 * Base64编码和解码
 */
public class Base64Util {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	public static byte[] decodeBytes(byte[] data) {
		return decode(data);
	}
}
