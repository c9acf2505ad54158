/*
 * Sends a definite pay reply to the result display and clears waiting. A missing reply or either
 * retry code keeps waiting as it is and offers a retry through showRetryDialog.
 */
package com.zenbevio.secure.custom.activity;

import com.zenbevio.secure.custom.common.RequestCallback;
import com.zenbevio.secure.custom.util.JsonUtil;

import org.json.JSONObject;

/** 短信验证支付回调：没有得到结果时可重新获取验证码，否则显示支付结果 */
class SmsPayCallback extends RequestCallback {
    final LLPayAuthSMS activity;

    SmsPayCallback(LLPayAuthSMS activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Cleared before the result is shown so the SMS page no longer treats a payment as
        // pending.
        activity.waiting = false;
        LLPayAuthSMS.showPayResult(activity, json, true);
    }

    @Override
    public void onFailure(JSONObject json) {
        String retCode = JsonUtil.getString(json, "ret_code");
        // A null reply gets the fixed network message; the two codes use the reply's ret_msg.
        if (json == null || "999996".equals(retCode) || "999997".equals(retCode)) {
            // 没有得到服务端的结果，可重新获取验证码再试
            activity.showRetryDialog(json == null ? "网络异常，支付结果未知" : JsonUtil.getString(json,
                    "ret_msg"));
        } else {
            // Any other failure code is final and is shown as a failed payment.
            activity.waiting = false;
            LLPayAuthSMS.showPayResult(activity, json, false);
        }
    }
}
