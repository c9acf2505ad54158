/*
 * Holds one banner entry with several accessor names per field. setImageUrl, setImage and setUrl
 * all write imageUrl, which getImageUrl and getUrl both return, and getName returns storeName.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * One banner image. goWay tells what a tap opens (1 goods, 2 article, 3 store); the type,
 * package id and link status names are the same fields as go way, goods id and article id.
 */
public class AdImage implements Serializable {

	private int id;
	private String imageUrl;
	private int storeId;
	private String storeName;
	private int storeType;
	private int goWay;
	private int goodsId;
	private int articleId;
	private String articleUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Whichever of the three image setters runs last decides the URL that both image getters
	 * return.
	 */
	public void setImage(String image) {
		this.imageUrl = image;
	}

	public void setUrl(String url) {
		this.imageUrl = url;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * storeType can be set but has no getter here.
	 */
	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public int getGoWay() {
		return goWay;
	}

	public int getType() {
		return goWay;
	}

	public void setGoWay(int goWay) {
		this.goWay = goWay;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public int getPackageId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public int getArticleId() {
		return articleId;
	}

	public int getLinkStatus() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}
}
