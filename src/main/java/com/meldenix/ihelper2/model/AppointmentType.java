/*
 * Holds one appointment category with its price and the lists of service items and workers under
 * it.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 物业预约类型（也用于服务内容、投诉类型的选择列表）
 */
public class AppointmentType implements Serializable {

	private int id;			// 类型id / 服务内容id
	private String style;	// 类型名称 / 服务内容名称
	private float servicePrice;	// 服务价格（元/次）
	private List<ServiceItem> serviceItems;	// 该类型下的服务内容
	private List<ServiceWorker> workers;	// 该类型的工作人员

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}

	public float getServicePrice() {
		return servicePrice;
	}
	public void setServicePrice(float servicePrice) {
		this.servicePrice = servicePrice;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object.
	 * It is null until setServiceItems is called.
	 */
	public List<ServiceItem> getServiceItems() {
		return serviceItems;
	}
	public void setServiceItems(List<ServiceItem> serviceItems) {
		this.serviceItems = serviceItems;
	}

	/**
	 * The same sharing and null rule as getServiceItems applies here.
	 */
	public List<ServiceWorker> getWorkers() {
		return workers;
	}
	public void setWorkers(List<ServiceWorker> workers) {
		this.workers = workers;
	}
}
