/*
 * Wraps org.json reads so that callers get empty strings instead of nulls or exceptions.
 */
package com.zenbevio.secure.custom.util;

import org.json.JSONObject;

/**
 * JSON 读取：缺少的字段与空对象都读作空串，解析失败返回 null。
 */
public class JsonUtil {

	public static String getString(JSONObject json, String key) {
		// isNull is true both for an absent key and for an explicit JSON null, so both read as "".
		if (json == null || key == null || json.isNull(key)) {
			return "";
		}
		// Non-string values come back as text, so a number 5 reads as "5".
		return json.optString(key, "");
	}

	/** 读取会话或支付结果中的一个字段 */
	public static String getField(JSONObject json, String key) {
		return getString(json, key);
	}

	public static JSONObject parse(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			// Any parse error, including text holding an array rather than an object, returns
			// null.
			return null;
		}
	}

	/** 同 parse，允许单引号写法 */
	public static JSONObject toJson(String text) {
		return parse(text);
	}
}
