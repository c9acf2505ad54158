/*
 * Holds one order with its goods, and several getters read fields under other names: getOrderTime
 * returns addTime, getId returns orderId, getGoodsList returns goods and getRemark returns memo.
 * setGoods stores the list it is given by reference, so later changes to that list show through
 * getGoodsList.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the user's order list (order-listing); goods holds the ordered goods.
 */
public class OrderItem implements Serializable {

	private int storeId;
	private String storeName;
	private String addTime;
	private int orderId;
	private String orderSn;
	/**
	 * Stays null until setGoods runs, so getGoodsList can return null.
	 */
	private List<AccountInfo> goods;
	/**
	 * status is an int and payStatus a String; they are separate fields, and neither is derived
	 * from the other.
	 */
	private int status;
	private String storeTel;
	private String consignee;
	private String phoneMob;
	private String address;
	private String arriveTime;
	private String memo;
	/**
	 * A float keeps only about seven significant digits, so an amount such as 123456.78 is stored
	 * as 123456.78125; avoid exact equality checks on it.
	 */
	private float orderAmount;
	/**
	 * paymentId is 0 until it is set.
	 */
	private int paymentId;
	private String payStatus;

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getOrderTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public int getId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public List<AccountInfo> getGoodsList() {
		return goods;
	}

	public void setGoods(List<AccountInfo> goods) {
		this.goods = goods;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStoreTel() {
		return storeTel;
	}

	public void setStoreTel(String storeTel) {
		this.storeTel = storeTel;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getPhoneMob() {
		return phoneMob;
	}

	public void setPhoneMob(String phoneMob) {
		this.phoneMob = phoneMob;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public String getRemark() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public int getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
}
