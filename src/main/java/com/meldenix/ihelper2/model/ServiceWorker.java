/*
 * Holds one staff member's details as plain strings, set and read back unchanged, whether they
 * come from a worker list or from the workers of a service entry.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 物业员工（store_workers 项，或 store_services 的 workers 项）
 */
public class ServiceWorker implements Serializable {

	private String name;
	private String job;			// 职务
	private String phone;
	/**
	 * Work time is free text that is never parsed here.
	 */
	private String worktime;	// 工作时间
	/**
	 * imageUrl is only a string; nothing in this class loads or checks the image.
	 */
	private String imageUrl;	// 头像

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWorktime() {
		return worktime;
	}
	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
