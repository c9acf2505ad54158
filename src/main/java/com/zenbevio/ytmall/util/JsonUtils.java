/*
 * Thin wrappers over the payment module's JsonUtil for reading, plus a put that never throws.
 */
package com.zenbevio.ytmall.util;

import com.zenbevio.secure.custom.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 充值请求与应答的 JSON 读写；读取与支付模块的 JsonUtil 相同 */
public class JsonUtils {

	/** 缺少的字段与空对象都读作空串 */
	public static String getString(JSONObject json, String key) {
		return JsonUtil.getString(json, key);
	}

	public static void putString(JSONObject json, String key, String value) {
		// A JSONException from put is dropped, so the caller gets no signal and json lacks the
		// key.
		try {
			json.put(key, value);
		} catch (JSONException e) {
		}
	}

	/** 不是 JSON 对象时返回 null */
	public static JSONObject parse(String text) {
		return JsonUtil.parse(text);
	}
}
