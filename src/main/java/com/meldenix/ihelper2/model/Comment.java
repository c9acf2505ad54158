/*
 * Carries one review as plain fields, but the getters use other names than the setters:
 * getTotalScore reads what setScore wrote, getDescScore reads taste, getServiceScore reads
 * service, getEnvScore reads environment, getFacilityScore reads facilities, getNumber reads
 * mobile and getTime reads createTime.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * One review: total score, the four sub-scores (taste, service, environment, facilities), the
 * reviewer's mobile number, the time and the text.
 */
public class Comment implements Serializable {

	/**
	 * Scores are floats with no range check, so a fractional value such as 4.5 passes through
	 * unchanged.
	 */
	private float score;
	private float taste;
	private float service;
	private float environment;
	private float facilities;
	private String mobile;
	private String createTime;
	private String content;

	public float getTotalScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getDescScore() {
		return taste;
	}

	public void setTaste(float taste) {
		this.taste = taste;
	}

	public float getServiceScore() {
		return service;
	}

	public void setService(float service) {
		this.service = service;
	}

	public float getEnvScore() {
		return environment;
	}

	public void setEnvironment(float environment) {
		this.environment = environment;
	}

	public float getFacilityScore() {
		return facilities;
	}

	public void setFacilities(float facilities) {
		this.facilities = facilities;
	}

	public String getNumber() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
