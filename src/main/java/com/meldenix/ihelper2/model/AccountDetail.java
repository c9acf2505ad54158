/*
 * Holds one card transaction as three strings. The getters use other names than the setters, so
 * getTime reads addTime and getAmount reads money.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 商家会员卡的一条交易明细：类型（储值/消费）、时间和金额
 */
public class AccountDetail implements Serializable {

	private String type;
	private String addTime;
	private String money;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAmount() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
