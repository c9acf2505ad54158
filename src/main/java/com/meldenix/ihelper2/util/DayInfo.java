package com.meldenix.ihelper2.util;

/**
 * 日信息实体类
 * 
 */
public final class DayInfo {

	/** 标题 */
	public String title;

	/** 详情 */
	public String detail;
}
