/*
 * Holds one utility payment record, with getters renamed for display: getPro returns cityName,
 * getName the account number, getWorker the account holder's name and getMoney payMoney.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/** 一条生活缴费记录（pay_life_orderlist） */
public class BlurHistoryItem implements Serializable {

	private int itemId;			// 1 水 2 电 3 燃气
	private String itemName;
	private String cityName;
	private float payMoney;
	private String account;		// 用户编号
	private String userName;	// 户名
	private String orderTime;
	private String lifepayState;

	/** 缴费类型，即 item_id */
	public int getType() {
		// Returns the raw item_id code, so values beyond the three listed pass through unchanged.
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/** 缴费地区 */
	public String getPro() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public float getMoney() {
		return payMoney;
	}

	public void setPayMoney(float payMoney) {
		this.payMoney = payMoney;
	}

	/** 用户编号 */
	public String getName() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/** 户名 */
	public String getWorker() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * lifepayState is write-only in this class, because no getter reads it.
	 */
	public void setLifepayState(String lifepayState) {
		this.lifepayState = lifepayState;
	}
}
