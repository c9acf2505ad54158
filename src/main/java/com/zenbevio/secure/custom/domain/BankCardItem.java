/*
 * Parses one entry of the supported-bank list from server JSON; code and card type together
 * identify the entry, and other classes key their state by "<code>:<cardType>".
 */
package com.zenbevio.secure.custom.domain;

import org.json.JSONObject;

/**
 * 支持的银行（绑卡页的银行列表一项）。suspend 为 "1" 表示该银行此类卡维护中暂停受理。
 */
public class BankCardItem {

	public String bankcode;
	public String bankname;
	public String cardtype;	// 0 借记卡 1 信用卡
	public String icon_md5;
	public String suspend;

	public BankCardItem(JSONObject json) {
		bankcode = json.optString("bankcode", "");
		bankname = json.optString("bankname", "");
		cardtype = json.optString("cardtype", "");
		icon_md5 = json.optString("icon_md5", "");
		// A missing suspend flag defaults to "0", so the entry counts as accepting cards.
		suspend = json.optString("suspend", "0");
	}

	public String getName() {
		return bankname;
	}

	public String getCode() {
		return bankcode;
	}

	public String getCardType() {
		return cardtype;
	}
}
