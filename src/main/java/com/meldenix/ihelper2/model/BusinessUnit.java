/*
 * Holds one payment unit's id and name; getId and getName read proId and proName, which only
 * setProId and setProName write.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/** 生活缴费的事业单位（proID, proName） */
public class BusinessUnit implements Serializable {

	private int proId;
	private String proName;

	public int getId() {
		return proId;
	}

	public void setProId(int proId) {
		this.proId = proId;
	}

	public String getName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}
}
