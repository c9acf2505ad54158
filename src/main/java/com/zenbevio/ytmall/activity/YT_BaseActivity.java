/*
 * Base for the recharge screens. It supplies resource ids looked up by name at run time, a request
 * helper, and final TaskCallback methods that forward to the overridable onRequestSuccess and
 * onRequestFailure. A subclass sends with sendRequest and overrides the hooks; the base versions
 * only log. user_id is static, so every screen of this family shares one value.
 */
package com.zenbevio.ytmall.activity;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.secure.custom.net.HttpPostTask;
import com.zenbevio.secure.custom.net.TaskCallback;
import com.zenbevio.ytmall.util.JsonUtils;

import org.json.JSONObject;

/**
 * 手机充值页面的基类：资源按名称查找；请求经 HttpPostTask 发出，应答回到
 * onRequestSuccess / onRequestFailure。
 */
public class YT_BaseActivity extends Activity implements TaskCallback {

	private static final String TAG = "YT";

	/** 渠道用户标识，由充值首页从 Intent 取得，消费明细也用它 */
	static String user_id = "";

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists. A misspelt name
	 * therefore shows up later, as a failed findViewById or setContentView, not here.
	 */
	int layoutId(String name) {
		return getResources().getIdentifier(name, "layout", getPackageName());
	}

	int viewId(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}

	int colorId(String name) {
		return getResources().getIdentifier(name, "color", getPackageName());
	}

	int stringId(String name) {
		return getResources().getIdentifier(name, "string", getPackageName());
	}

	int drawableId(String name) {
		return getResources().getIdentifier(name, "drawable", getPackageName());
	}

	int animId(String name) {
		return getResources().getIdentifier(name, "anim", getPackageName());
	}

	int styleId(String name) {
		return getResources().getIdentifier(name, "style", getPackageName());
	}

	/** 发送请求；loadingMsg 为空时不显示加载框 */
	void sendRequest(JSONObject request, String loadingMsg) {
		// The activity serves as both the task's context and its callback.
		new HttpPostTask(this, this, loadingMsg).execute(new JSONObject[] { request });
	}

	/** 记录用户操作 */
	void recordAction(String action) {
		Log.i(TAG, "action " + action + " user " + user_id);
	}

	public JSONObject parseResponse(String response) {
		return JsonUtils.parse(response);
	}

	public void onRequestSuccess(JSONObject json) {
		Log.d(TAG, "success " + json);
	}

	public void onRequestFailure(JSONObject json) {
		Log.d(TAG, "failure " + json);
	}

	@Override
	public final JSONObject parseJson(String jsonString) {
		return parseResponse(jsonString);
	}

	@Override
	public final void onSuccess(JSONObject jsonObj) {
		onRequestSuccess(jsonObj);
	}

	@Override
	public final void onFailure(JSONObject jsonObj) {
		onRequestFailure(jsonObj);
	}

	/** 2008 也按失败处理 */
	@Override
	public final void onSpecialCode(JSONObject jsonObj) {
		onRequestFailure(jsonObj);
	}
}
