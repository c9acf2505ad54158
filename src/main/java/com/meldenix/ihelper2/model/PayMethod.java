/*
 * getStatus and getCode return the same code string, so a code of "0" reads as not offered through
 * either getter.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * One pay method of a store: its code (0 = not offered, read as the status) and its name.
 */
public class PayMethod implements Serializable {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getStatus() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
