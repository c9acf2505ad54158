/*
 * Plain bean whose three String fields are stored and returned unchanged, null until set. Nothing
 * here parses the amounts or relates price_goods to money_order.
 */
package com.zenbevio.ytmall.domain;

/** 一个充值商品：面额、实付金额、平台商品id */
public class YTProduct {

	private String price_goods;
	private String money_order;
	private String oid_goodsitem;

	public String getPrice_goods() {
		return price_goods;
	}

	public void setPrice_goods(String price_goods) {
		this.price_goods = price_goods;
	}

	public String getMoney_order() {
		return money_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public String getOid_goodsitem() {
		return oid_goodsitem;
	}

	public void setOid_goodsitem(String oid_goodsitem) {
		this.oid_goodsitem = oid_goodsitem;
	}
}
