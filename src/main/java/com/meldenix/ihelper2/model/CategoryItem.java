/*
 * Holds one tile's fields behind alias accessors. The id is written by setId or setCateId, the
 * name by setName or setTitle, and the image by setImageUrl, setLogoUrl or setImage; money is read
 * by getMoney or getAmount. For each field, the last setter called wins.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * A tile: a store category, a category of an order-by-category store, a seckill item, or a
 * top-up amount (par is the code sent to the server, money the amount shown).
 */
public class CategoryItem implements Serializable {

	private int id;
	private String name;
	private String imageUrl;
	private String templateUrl;
	private int state;
	/**
	 * par and money are separate strings, so nothing here ties a code to its shown amount.
	 */
	private String par;
	private String money;

	public int getId() {
		return id;
	}

	public int getCateId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCateId(int cateId) {
		this.id = cateId;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.name = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.imageUrl = logoUrl;
	}

	public void setImage(String image) {
		this.imageUrl = image;
	}

	public String getTemplateUrl() {
		return templateUrl;
	}

	public void setTemplateUrl(String templateUrl) {
		this.templateUrl = templateUrl;
	}

	/**
	 * state is write-only here, because no getter reads it.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public String getPar() {
		return par;
	}

	public void setPar(String par) {
		this.par = par;
	}

	public String getMoney() {
		return money;
	}

	public String getAmount() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
