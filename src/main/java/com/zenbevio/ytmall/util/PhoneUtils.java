package com.zenbevio.ytmall.util;

/** 手机号校验 */
public class PhoneUtils {

	/** 11 位、以 1 开头的手机号 */
	public static boolean isValid(String phone) {
		return phone != null && phone.matches("^1\\d{10}$");
	}
}
