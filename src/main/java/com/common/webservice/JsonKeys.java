/*
 * Case-sensitive field names used to read card service replies. They cover card number and phone,
 * total, available and bonus amounts, paging and counts, and per-trade fields.
 */
package com.common.webservice;

/**
 * 一卡通服务返回数据中的键名
 */
public class JsonKeys {

	public static final String CardNo = "CardNo";
	public static final String Mobile = "Mobile";
	public static final String TotalAmt = "TotalAmt";
	public static final String AvailableAmt = "AvailableAmt";
	public static final String BonusAmt = "BonusAmt";
	/**
	 * The _2 and _1 suffixes belong only to the constant names; the values are the plain "PageId"
	 * and "Data".
	 */
	public static final String PageId_2 = "PageId";
	public static final String Data_1 = "Data";
	public static final String TotalCount = "TotalCount";
	public static final String TradeID = "TradeID";
	public static final String TradeTypeID = "TradeTypeID";
	public static final String TradeTypeName = "TradeTypeName";
	public static final String TradeTime = "TradeTime";
	public static final String Remark = "Remark";
	public static final String MerchantName = "MerchantName";
}
