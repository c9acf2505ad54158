/*
 * One object holds either a member price or a member card, and the setters of both shapes write
 * the same three fields, so whichever setter ran last wins. getName and getCardName both read
 * name, getPrice and getNum both read price, getId reads what setCardId wrote, and getValidTime
 * reads couponSn.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * A member price of a good (name, discount price) or a member card of a store (name, money, id,
 * type, coupon sn); the card name and money share the fields of the price name and price.
 */
public class MemberClass implements Serializable {

	private int id;
	private String name;
	private String price;
	private String cardType;
	private String couponSn;

	public int getId() {
		return id;
	}

	public void setCardId(int cardId) {
		this.id = cardId;
	}

	public String getName() {
		return name;
	}

	public String getCardName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCardName(String cardName) {
		this.name = cardName;
	}

	public String getPrice() {
		return price;
	}

	public String getNum() {
		return price;
	}

	public void setDiscountPrice(String discountPrice) {
		this.price = discountPrice;
	}

	public void setCardMoney(String cardMoney) {
		this.price = cardMoney;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getValidTime() {
		return couponSn;
	}

	public void setCouponSn(String couponSn) {
		this.couponSn = couponSn;
	}
}
