/*
 * Turns a payment-result message into a toast on the recharge screen. It hides the loading dialog,
 * keeps the raw result on the activity, and picks the success or failure text from ret_code.
 */
package com.zenbevio.ytmall.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenbevio.secure.custom.domain.ErrorCode;
import com.zenbevio.ytmall.util.JsonUtils;

import org.json.JSONObject;

/** 接收支付结果（what 为 1，obj 为结果 JSON）并提示用户 */
class PayHandler extends Handler {
	final YT_Main activity;

	PayHandler(YT_Main activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		activity.dismissLoading();
		String result = (String) msg.obj;
		activity.currentResult = result;
		JSONObject json = JsonUtils.parse(result);
		// Calling equals on the success code means a missing ret_code falls to the failure branch,
		// because it is read as an empty string.
		if (ErrorCode.TRANS_SUCC.getRetCode().equals(JsonUtils.getString(json, "ret_code"))) {
			Toast.makeText(activity, "充值支付成功，话费将很快到账", Toast.LENGTH_LONG).show();
		} else {
			String retMsg = JsonUtils.getString(json, "ret_msg");
			// With an empty ret_msg the toast is just 支付未完成. That includes a result that isn't a
			// JSON object. A ret_msg X gives 支付未完成：X.
			Toast.makeText(activity, "支付未完成" + (retMsg.length() > 0 ? "：" + retMsg : ""),
					Toast.LENGTH_LONG).show();
		}
	}
}
