/*
 * Holds one community notice as plain fields, each with a matching getter and setter and no checks
 * or conversions. type carries a code from the list on its field. This class stores content, link,
 * activeTime and coverImg whatever that code is, so any of them stays null if never set.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 社区公告/活动（community-detail 的 notice 项）
 */
public class Announce implements Serializable {

	private int id;				// article_id
	private String title;
	private String content;
	private String addTime;		// 发布日期
	private int type;			// not_type：0 文字公告，1 网页公告，2 问卷，3 活动
	private String link;		// 网页地址
	private String activeTime;	// 活动时间
	private String coverImg;	// 封面图片
	private String childCommunity;	// 所属小区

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

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Returns the raw code; values outside the listed ones pass through unchanged.
	 */
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}

	public String getActiveTime() {
		return activeTime;
	}
	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}

	public String getCoverImg() {
		return coverImg;
	}
	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getChildCommunity() {
		return childCommunity;
	}
	public void setChildCommunity(String childCommunity) {
		this.childCommunity = childCommunity;
	}
}
