/*
 * Holds only the name of one lower-level community entry, set and read back unchanged.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 下级小区（get_user_community 的 lower_community_list 项）
 */
public class Community2 implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
