/*
 * Holds one property-service booking as plain fields. orderId and goodsName can be set but have no
 * getter, so only the remaining fields are readable.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 物业预约记录（store_service_search 项）
 */
public class BookingItem implements Serializable {

	private int orderId;
	private String name;		// cate_name 预约类型
	private String date;		// service_time 预约日期
	private String time;		// add_time 提交时间
	private int status;			// 11 未受理，40 已受理
	private String goodsName;	// 服务内容
	private String message;		// 受理说明
	private String tel;
	/**
	 * price defaults to 0 when never set, and callers cannot tell that apart from a real zero
	 * price.
	 */
	private float price;
	/**
	 * This field stays null until setWorkerName is called, as do all the String fields here.
	 */
	private String workerName;

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the raw status code; values other than 11 and 40 pass through unchanged.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}

	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}

	public String getWorkerName() {
		return workerName;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
}
