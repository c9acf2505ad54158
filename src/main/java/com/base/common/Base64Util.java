package com.base.common;

import java.util.Base64;

/**
 * Base64编码和解码
 */
public class Base64Util {

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(byte[] data) {
		return Base64.getMimeDecoder().decode(data);
	}

	public static byte[] decode(String data) {
		return Base64.getMimeDecoder().decode(data);
	}

	public static byte[] decodeBytes(byte[] data) {
		return decode(data);
	}
}
