/*
 * Delegates phone checks to CardNumberValidator.isValid, so both use one rule.
 */
package com.zenbevio.ytmall.util;

import com.zenbevio.secure.custom.util.CardNumberValidator;

/** 手机号校验 */
public class PhoneUtils {

	/** 11 位、以 1 开头的手机号（与绑卡页预留手机号的校验相同） */
	public static boolean isValid(String phone) {
		return CardNumberValidator.isValid(phone);
	}
}
