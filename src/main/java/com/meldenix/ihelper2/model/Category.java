/*
 * Holds one category name and its goods list. setName and setCateName write the same name, and the
 * goods and dishes accessors share one list.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

/**
 * One menu category of a store and its goods (dishes are the same list under another name).
 */
public class Category implements Serializable {

	private String name;
	private List<AccountInfo> goods;
	private int goodsNum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCateName(String cateName) {
		this.name = cateName;
	}

	public List<AccountInfo> getGoods() {
		return goods;
	}

	public List<AccountInfo> getDishes() {
		return goods;
	}

	public void setGoods(List<AccountInfo> goods) {
		this.goods = goods;
	}

	public void setDishes(List<AccountInfo> dishes) {
		this.goods = dishes;
	}

	/**
	 * goodsNum is stored as given and has no getter; it is not derived from the list size.
	 */
	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}
}
