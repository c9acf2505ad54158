/*
 * Lets payment-page request callbacks share one parser and one failure path: response text goes
 * through JsonUtil.parse, and the special-code branch is routed into onFailure, so subclasses
 * handle it there.
 */
package com.zenbevio.secure.custom.common;

import com.zenbevio.secure.custom.net.TaskCallback;
import com.zenbevio.secure.custom.util.JsonUtil;

import org.json.JSONObject;

/**
 * 支付页面的请求回调：应答按 JSON 解析，2008 与其他失败一样交给 onFailure。
 */
public abstract class RequestCallback implements TaskCallback {

	@Override
	public JSONObject parseJson(String jsonString) {
		// Yields null instead of throwing when the text is null or not a JSON object, so callers
		// of parseJson must expect null.
		return JsonUtil.parse(jsonString);
	}

	@Override
	public void onSpecialCode(JSONObject jsonObj) {
		onFailure(jsonObj);
	}
}
