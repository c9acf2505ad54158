/*
 * Plain holder for the order fields passed on to payment. Each accessor stores or returns its
 * field as is, with no parsing, trimming or checks, so an unset field reads as null.
 */
package com.zenbevio.ytmall.domain;

/** 交给支付的订单信息 */
public class YTOrderResultInfo {

	private String no_order;
	private String dt_order;
	private String oid_partner;
	/**
	 * The amount stays text, so any arithmetic or formatting is left to whoever reads it.
	 */
	private String money_order;
	private String notify_url;
	private String name_goods;
	private String sign_type;
	/**
	 * sign is stored like any other field and is never computed or checked here.
	 */
	private String sign;
	private String info_order;

	public String getNo_order() {
		return no_order;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public String getDt_order() {
		return dt_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public String getOid_partner() {
		return oid_partner;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public String getMoney_order() {
		return money_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getName_goods() {
		return name_goods;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getInfo_order() {
		return info_order;
	}

	public void setInfo_order(String info_order) {
		this.info_order = info_order;
	}
}
