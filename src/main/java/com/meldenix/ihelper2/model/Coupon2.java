/*
 * Serves store coupons and global coupons in one class. Store coupons fill the store and ad
 * fields, and global coupons fill id, name, pic, price and expireTime; whichever group was not set
 * stays null or 0. Every value is stored exactly as set, with times and prices kept as strings.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 优惠券：商家券（store_ad）和全局券（global coupon）共用
 */
public class Coupon2 implements Serializable {

	private int storeId;	// 商家id
	private String storeName;	// 商家名称
	private String storeLogo;	// 商家logo
	/**
	 * Stored as given with no check against the three listed values, so any other string passes
	 * through.
	 */
	private String storeType;	// 商家类型：community/global/choujiang
	private int adId;	// 优惠券id
	private String title;	// 优惠券标题
	private String adImage;	// 优惠券图片
	/**
	 * endTime and expireTime are separate strings and neither is parsed; setting one never fills
	 * the other.
	 */
	private String endTime;	// 结束时间
	private String notice;	// 活动详情
	private String address;	// 商家地址
	private String tel;	// 商家电话
	/**
	 * sort has a setter but no getter, so it can be written here but not read back through this
	 * class.
	 */
	private int sort;	// 排序
	private String cateName;	// 商家分类
	private int visitCount;	// 浏览次数
	/**
	 * Separate from adId: a global coupon's id is stored here, so getAdId on such an object gives
	 * 0 unless adId was also set.
	 */
	private int id;	// 全局券id
	private String name;	// 全局券名称
	private String pic;	// 全局券图片
	private String price;	// 全局券价格
	private String expireTime;	// 有效期
	/**
	 * An int flag rather than a boolean; it stays 0, the not-collected value, until setIsCollect
	 * is called.
	 */
	private int isCollect;	// 是否已收藏：1是0否

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreLogo() {
		return storeLogo;
	}

	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAdImage() {
		return adImage;
	}

	public void setAdImage(String adImage) {
		this.adImage = adImage;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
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

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public int getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(int visitCount) {
		this.visitCount = visitCount;
	}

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	/** 商家列表按分类筛选 */
	public String getCategory() {
		// Reads the same field as getCateName, so the two always agree.
		return cateName;
	}

	/** 商家列表按浏览次数排序 */
	public int getPopularity() {
		// Reads the same field as getVisitCount, so the two always agree.
		return visitCount;
	}
}
