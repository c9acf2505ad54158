/*
 * Defines the fixed payment result codes as shared constants; the private constructor prevents any
 * other codes from being created.
 */
package com.zenbevio.secure.custom.domain;

/** 支付结果码 */
public class ErrorCode {

	public static final ErrorCode TRANS_SUCC = new ErrorCode("0000", "交易成功");
	public static final ErrorCode USER_CANCEL = new ErrorCode("1001", "用户中途取消支付");

	private final String retCode;
	private final String retMsg;

	private ErrorCode(String retCode, String retMsg) {
		this.retCode = retCode;
		this.retMsg = retMsg;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}
}
