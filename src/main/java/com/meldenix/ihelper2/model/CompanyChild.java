/*
 * Immutable pair of a company name and a drawable resource id; both are fixed in the constructor
 * and there are no setters, so getIconRes always returns the id passed at construction.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * A parcel company in the company list: its name and the drawable shown as its icon.
 */
public class CompanyChild implements Serializable {
	private String name;
	private int iconRes;

	public CompanyChild(String name, int iconRes) {
		this.name = name;
		this.iconRes = iconRes;
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		return iconRes;
	}
}
