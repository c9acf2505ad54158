/*
 * Holds the pay-ready info of an order answer. The getter returns the same object that was set, or
 * null before any set.
 */
package com.zenbevio.ytmall.domain;

/** 下单应答（交易码 5020），支付所需的订单信息在 orderJsonPay 中 */
public class YTOrderResult {

	private YTOrderResultInfo orderJsonPay;

	public YTOrderResultInfo getOrderJsonPay() {
		return orderJsonPay;
	}

	public void setOrderJsonPay(YTOrderResultInfo orderJsonPay) {
		this.orderJsonPay = orderJsonPay;
	}
}
