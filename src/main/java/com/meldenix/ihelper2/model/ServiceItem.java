/*
 * Holds one bookable service as an id, a name and a float price, each set and read back unchanged.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 物业预约的服务内容（store_services 的 products 项）
 */
public class ServiceItem implements Serializable {

	private int id;			// goods_id
	private String name;	// goods_name
	/**
	 * Price is a float, unlike the string prices of other model classes, so it is already numeric
	 * when read.
	 */
	private float price;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
}
