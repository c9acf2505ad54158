/*
 * Holds one verification code in a public mutable field.
 */
package com.zenbevio.secure.custom.data;

/** 短信验证码框要填入的验证码 */
public class CardInfo {

	public String code;

	public CardInfo(String code) {
		this.code = code;
	}
}
