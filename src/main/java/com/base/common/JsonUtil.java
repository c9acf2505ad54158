/*
 * Null-tolerant getters over org.json. Each one first checks for a null object or a null value and
 * falls back to a default instead of throwing.
 */
package com.base.common;

import org.json.JSONObject;

/**
 * JSON取值工具：缺少的键返回默认值
 */
public class JsonUtil {

	/**
	 * 取字符串；键不存在或为null时返回"null"
	 */
	public static String getString(JSONObject json, String key) {
		// The fallback is the four-letter text "null", not a Java null. Callers comparing the
		// result with "" therefore still see a non-empty string for a missing key.
		if (json == null || !json.has(key) || json.isNull(key)) {
			return "null";
		}
		return json.optString(key);
	}

	public static String getValue(JSONObject json, String key) {
		return getString(json, key);
	}

	public static int getInt(JSONObject json, String key, int defValue) {
		// isNull is also true for a missing key, so no has() check is needed. A value that is
		// present but not numeric still yields defValue through optInt.
		if (json == null || json.isNull(key)) {
			return defValue;
		}
		return json.optInt(key, defValue);
	}

	public static long getLong(JSONObject json, String key, long defValue) {
		if (json == null || json.isNull(key)) {
			return defValue;
		}
		return json.optLong(key, defValue);
	}

	public static boolean getBoolean(JSONObject json, String key) {
		if (json == null || json.isNull(key)) {
			return false;
		}
		Object value = json.opt(key);
		// Numbers count as true when their int value is non-zero. For example, 2 gives true, while
		// 0.5 truncates to 0 and gives false.
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		String text = String.valueOf(value);
		// Other values are compared as text: "true" in any letter case or "1" gives true, and
		// anything else, such as "yes", gives false.
		return "true".equalsIgnoreCase(text) || "1".equals(text);
	}
}
