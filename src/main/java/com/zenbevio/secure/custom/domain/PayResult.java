/*
 * Carries the payment outcome returned to the caller as string fields filled through setters, then
 * serializes them to JSON under their own field names. A result built from an ErrorCode has only
 * the code and message set. isSuccess decides by comparing ret_code with the success code alone,
 * so a null or any other code counts as failure.
 */
package com.zenbevio.secure.custom.domain;

import org.json.JSONException;
import org.json.JSONObject;

/** 交给调用方的支付结果 */
public class PayResult {

	private String ret_code;
	private String ret_msg;
	private String result_pay;
	private String no_order;
	private String oid_partner;
	private String dt_order;
	private String money_order;
	private String settle_date;
	private String info_order;
	private String oid_paybill;
	private String sign;
	private String sign_type;

	public PayResult() {
	}

	/**
	 * Only ret_code and ret_msg are set here; all order fields stay null and are left out of the
	 * JSON.
	 */
	public PayResult(ErrorCode code) {
		this.ret_code = code.getRetCode();
		this.ret_msg = code.getRetMsg();
	}

	public boolean isSuccess() {
		// Calling equals on the constant means a null ret_code yields false instead of throwing.
		return ErrorCode.TRANS_SUCC.getRetCode().equals(ret_code);
	}

	public void setRet_code(String ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

	public void setResult_pay(String result_pay) {
		this.result_pay = result_pay;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public void setSettle_date(String settle_date) {
		this.settle_date = settle_date;
	}

	public void setInfo_order(String info_order) {
		this.info_order = info_order;
	}

	public void setOid_paybill(String oid_paybill) {
		this.oid_paybill = oid_paybill;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	/** 未设置的字段不写入 */
	public String toJSONString() {
		JSONObject json = new JSONObject();
		try {
			// org.json removes the key when put receives null, which is how unset fields are left
			// out. For example, a result built from USER_CANCEL serializes to only ret_code "1001"
			// and ret_msg.
			json.put("ret_code", ret_code);
			json.put("ret_msg", ret_msg);
			json.put("result_pay", result_pay);
			json.put("no_order", no_order);
			json.put("oid_partner", oid_partner);
			json.put("dt_order", dt_order);
			json.put("money_order", money_order);
			json.put("settle_date", settle_date);
			json.put("info_order", info_order);
			json.put("oid_paybill", oid_paybill);
			json.put("sign", sign);
			json.put("sign_type", sign_type);
		} catch (JSONException e) {
		}
		return json.toString();
	}
}
