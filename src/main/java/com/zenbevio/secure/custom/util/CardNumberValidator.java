/*
 * Checks the reserved mobile number format with one anchored regex.
 */
package com.zenbevio.secure.custom.util;

/** 绑卡信息页的预留手机号：11 位，以 1 开头 */
public class CardNumberValidator {

	public static boolean isValid(String number) {
		// The whole string must be "1" followed by ten digits. "13812345678" passes, but the
		// spaced form "138 1234 5678" produced by SpaceFormatter does not.
		return number != null && number.matches("^1\\d{10}$");
	}
}
