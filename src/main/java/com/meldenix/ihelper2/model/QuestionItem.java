/*
 * Holds one survey question. options stays a single string that this class never splits, so
 * "A&B&C" comes back whole, and splitting it on & gives three choices.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 问卷调查的题目（com_question 的 q 项）
 */
public class QuestionItem implements Serializable {

	private int id;
	private String title;
	private int cateId;			// 题型：1 单选，2 多选
	private String options;		// 选项，以 & 分隔
	private String imageUrl;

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

	public int getCateId() {
		return cateId;
	}
	public void setCateId(int cateId) {
		this.cateId = cateId;
	}

	public String getOptions() {
		return options;
	}
	public void setOptions(String options) {
		this.options = options;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
