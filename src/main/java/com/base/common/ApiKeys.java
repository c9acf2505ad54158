/*
 * String constants only, with no behaviour. Callers use them to look up fields in reply JSON, so
 * each value must match the server's field name exactly, including its lowercase and underscore
 * form. One group covers transaction lists and one covers merchant accounts.
 */
package com.base.common;

/**
 * 接口返回数据中的键名：交易流水（记录列表）和商户账户
 */
public class ApiKeys {

	// 交易流水
	public static final String TOTAL = "total";
	public static final String RECORDS = "records";
	public static final String CREATE_TIME = "create_time";
	public static final String PAYWAY = "payway";
	public static final String ACTUAL_PAYWAY = "actual_payway";
	public static final String IS_SUC = "is_suc";
	public static final String TOTAL_AMT = "total_amt";
	public static final String ORDER_NO = "order_no";
	public static final String DESCRIPTION = "description";

	// 商户账户
	public static final String KEY_MERCHANT_ID = "merchant_id";
	public static final String KEY_MERCHANT_NAME = "merchant_name";
	public static final String KEY_BALANCE = "balance";
	public static final String KEY_AVAILABLE = "available";
	public static final String KEY_FROZEN = "frozen";
}
