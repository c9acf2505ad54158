/*
 * Holds one store's details in sixteen fields shared by many alias accessors. A field may be
 * written through several setters, and the last one called wins. For example, setLogo followed by
 * setStoreBanner leaves getLogo and getImageUrl both returning the banner URL. Primitive fields
 * default to 0 when never set, while export and member are nullable Booleans.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

/**
 * One store, as the store list, store detail and hotel replies describe it. Several setters and
 * getters are other names for the same field (setStoreName and getName, setStoreLogo and
 * getImageUrl...), because the callers use both.
 */
public class BusinessInfo implements Serializable {

	private int id;
	private String name;
	private String address;
	/**
	 * Seven setters write this field: setImageUrl, setLogo, setStoreLogo, setLogoUrl, setImage,
	 * setStoreBanner and setBanner.
	 */
	private String imageUrl;
	private String category;
	private float score;
	private int commentNum;
	private int isPay;
	private String tel;
	private String workTime;
	private String desc;
	/**
	 * This field is set only; no getter reads it in this class.
	 */
	private Boolean export;
	private Boolean member;
	private List<String> privileges;
	private int distance;
	private float price;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * This is the same field as getId, so setStoreId and setId overwrite each other.
	 */
	public int getStoreId() {
		return id;
	}

	public void setStoreId(int storeId) {
		this.id = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStoreName(String storeName) {
		this.name = storeName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLogo() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLogo(String logo) {
		this.imageUrl = logo;
	}

	public void setStoreLogo(String storeLogo) {
		this.imageUrl = storeLogo;
	}

	public void setLogoUrl(String logoUrl) {
		this.imageUrl = logoUrl;
	}

	public void setImage(String image) {
		this.imageUrl = image;
	}

	public void setStoreBanner(String banner) {
		this.imageUrl = banner;
	}

	public void setBanner(String banner) {
		this.imageUrl = banner;
	}

	/**
	 * getCateName and getCategory both return the value written by setCateName.
	 */
	public String getCateName() {
		return category;
	}

	public String getCategory() {
		return category;
	}

	public void setCateName(String cateName) {
		this.category = cateName;
	}

	public float getScore() {
		return score;
	}

	public float getGrade() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public int getCommentCount() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getIsPay() {
		return isPay;
	}

	/**
	 * This is another name for isPay; both getters return the same value.
	 */
	public int getFuStatus() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public String getPhone() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getOpenTime() {
		return workTime;
	}

	/**
	 * getTime and getOpenTime both return workTime.
	 */
	public String getTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	/**
	 * getIntro and getIntroduction both return desc.
	 */
	public String getIntro() {
		return desc;
	}

	public String getIntroduction() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExport(Boolean export) {
		this.export = export;
	}

	/**
	 * An unset or null member counts as not a member, so this never unboxes null.
	 */
	public boolean isMember() {
		return member != null && member;
	}

	public void setMember(Boolean member) {
		this.member = member;
	}

	/**
	 * Returns the stored list itself, which is null until setPrivileges is called.
	 */
	public List<String> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(List<String> privileges) {
		this.privileges = privileges;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}
}
