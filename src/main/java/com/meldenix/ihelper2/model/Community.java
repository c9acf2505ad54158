/*
 * Plain serializable holder for one community search result, filled through setters and read back
 * unchanged.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 小区（search_community 的列表项）
 */
public class Community implements Serializable {

	/**
	 * The id is an int, so it reads as 0 until setId is called.
	 */
	private int id;				// com_id
	private String name;		// com_name
	private String address;		// 省市区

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

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
