/*
 * Each alias getter reads the same field as its direct getter, so getId always equals
 * getProvinceId and getSubId always equals getCityId. setBusinessUnits stores the list it is given
 * by reference, and getUnits returns that same list, which is null until set.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 生活缴费的一个城市：所属省份、城市及其事业单位。省份列表里 name/id 指省份，城市列表里
 * subName/subId 指城市。
 */
public class Region implements Serializable {

	private int provinceId;
	private String provinceName;
	private int cityId;
	private String cityName;
	private List<BusinessUnit> units;

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	/**
	 * provinceName has a setter but is read back only through getName.
	 */
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<BusinessUnit> getUnits() {
		return units;
	}

	public void setBusinessUnits(List<BusinessUnit> units) {
		this.units = units;
	}

	/** 省份名称 */
	public String getName() {
		return provinceName;
	}

	/** 省份id */
	public int getId() {
		return provinceId;
	}

	/** 城市名称 */
	public String getSubName() {
		return cityName;
	}

	/** 城市id */
	public int getSubId() {
		return cityId;
	}
}
