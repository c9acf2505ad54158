/*
 * Shows a failure toast for the SMS send on the pay page; success does nothing.
 */
package com.zenbevio.secure.custom.activity;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;

import org.json.JSONObject;

/** 发送验证码回调：失败时提示 */
class PaySmsSendCallback extends RequestCallback {
    final LLPayAuthSMS activity;

    PaySmsSendCallback(LLPayAuthSMS activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown on success, unlike the set-pattern page's callback.
     */
    @Override
    public void onSuccess(JSONObject json) {
    }

    @Override
    public void onFailure(JSONObject json) {
        activity.showToast(BaseActivity.retMsg(json, "验证码发送失败"));
    }
}
