/*
 * String helpers; isEmpty treats null and "" alike.
 */
package com.zenbevio.ytmall.util;

/** 字符串工具 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 通讯录号码去掉空格、横线等非数字字符及 86 国家码，如 "+86 138-1234-5678" → "13812345678" */
	public static String normalizePhone(String phone) {
		if (phone == null) {
			return "";
		}
		String digits = phone.replaceAll("[^0-9]", "");
		// Only exactly 13 digits starting with 86 lose the prefix. Twelve digits such as
		// 861381234567 come back whole.
		if (digits.length() == 13 && digits.startsWith("86")) {
			digits = digits.substring(2);
		}
		return digits;
	}
}
