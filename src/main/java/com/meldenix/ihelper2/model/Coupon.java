/*
 * Holds one coupon for an order. setCouponName writes the field that getName reads, and price
 * stays a string, so its text is kept exactly as set.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * A coupon offered for an order (get_coupon); goodsId 0 means it is not tied to one good.
 */
public class Coupon implements Serializable {

	/**
	 * goodsId stays 0 until it is set, which is the value the class doc reads as not tied to one
	 * good.
	 */
	private int goodsId;
	private String couponNo;
	private String name;
	private String price;

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getName() {
		return name;
	}

	public void setCouponName(String couponName) {
		this.name = couponName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
