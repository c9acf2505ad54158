/*
 * Builds a read-only, serializable record of one signed bank card from a server JSON object; every
 * field is read once in the constructor and exposed only through getters.
 */
package com.zenbevio.secure.custom.domain;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户已签约的一张银行卡。card_no 只保存卡号末四位，agreementno 为签约协议号。
 */
public class BankCard implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private String bank_code;
	private String card_type;	// 0 借记卡 1 信用卡
	private String bank_name;
	private String card_no;
	private String bind_phone;
	private String agreementno;

	public BankCard(JSONObject json) {
		// A missing id reads as 0 and every missing string field reads as an empty string, so no
		// getter returns null.
		id = json.optLong("id", 0);
		bank_code = json.optString("bank_code", "");
		card_type = json.optString("card_type", "");
		bank_name = json.optString("bank_name", "");
		card_no = json.optString("card_no", "");
		bind_phone = json.optString("bind_phone", "");
		agreementno = json.optString("agreementno", "");
	}

	public long getId() {
		return id;
	}

	public String getBank_code() {
		return bank_code;
	}

	public String getCard_type() {
		return card_type;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getBind_phone() {
		return bind_phone;
	}

	public String getAgreementno() {
		return agreementno;
	}
}
