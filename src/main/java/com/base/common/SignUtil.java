/*
 * Returns the lowercase hex MD5 digest of a text's UTF-8 bytes, always 32 characters long. encode
 * is an alias for sign.
 */
package com.base.common;

import java.security.MessageDigest;

/**
 * 签名工具：MD5摘要的十六进制文本
 */
public class SignUtil {

	public static String sign(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into the range 0..255 so that %02x prints exactly
				// two digits; for example, -1 becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure yields an empty string rather than an exception.
			return "";
		}
	}

	public static String encode(String text) {
		return sign(text);
	}
}
