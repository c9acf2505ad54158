/*
 * Holds one convenience-service or guide entry as plain fields that are read back unchanged. id,
 * name, info and timeInfo carry the server keys noted beside them, while address and tel keep
 * their own names.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 便民服务商家 / 办事指南文章（get_service、get_artclelist 项）
 */
public class ServiceItem2 implements Serializable {

	private int id;				// ser_id
	private String name;		// ser_name
	private String info;		// ser_info 服务内容
	/**
	 * The service time is free text that is never parsed, so whatever format was set is returned
	 * as is.
	 */
	private String timeInfo;	// ser_timeinfo 服务时间
	private String address;
	private String tel;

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

	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}

	public String getTimeInfo() {
		return timeInfo;
	}
	public void setTimeInfo(String timeInfo) {
		this.timeInfo = timeInfo;
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
}
