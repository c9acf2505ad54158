/*
 * Holds one activity entry as plain fields, each set through its setter and read back unchanged.
 * Because it implements Serializable, a whole instance can be passed wherever Java serialization
 * is used, such as an Android Intent extra.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * One activity (draw, shake, survey) of the activities list; method names the screen it opens.
 */
public class ChoujiangItem implements Serializable {

	private int id;
	private String title;
	private String images;
	private String method;
	/**
	 * Start and expiry times are kept as raw strings; nothing here parses or compares them, so any
	 * date check happens outside this class.
	 */
	private String expireTime;
	/**
	 * State is a plain int with no range check, and the class gives no meaning to its values.
	 */
	private int state;
	private String startTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
