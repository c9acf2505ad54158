/*
 * Wraps JPushInterface for one context and turns a comma-separated string into a tag set.
 */
package com.meldenix.ihelper2.jpushdemo;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 设置极光推送的标签和别名
 */
public class JPushHelper {

	private final Context context;

	public JPushHelper(Context context) {
		this.context = context;
	}

	/**
	 * @param tags 逗号分隔的标签，如 "com_3,com_5,store_7"；空项被忽略
	 */
	public void setTags(String tags) {
		// For example, "a, ,b,a" becomes {a, b} in first-seen order, because blank entries are
		// skipped, entries are trimmed and duplicates are dropped; null gives an empty set.
		Set<String> tagSet = new LinkedHashSet<String>();
		if (tags != null) {
			for (String tag : tags.split(",")) {
				if (!StringUtils.isEmpty(tag)) {
					tagSet.add(tag.trim());
				}
			}
		}
		JPushInterface.setTags(context, tagSet);
	}

	public void setAlias(String alias) {
		JPushInterface.setAlias(context, alias);
	}
}
