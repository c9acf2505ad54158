/*
 * Handles the reply to the set-pattern SMS request: on success it only shows a toast; on failure
 * it stops the resend countdown and shows the server message.
 */
package com.zenbevio.secure.custom.activity;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;

import org.json.JSONObject;

/** 发送验证码回调：失败时停止倒计时，可重新获取 */
class PatternSmsSendCallback extends RequestCallback {
    final LLPaySetPatternAuthSMS sms;

    PatternSmsSendCallback(final LLPaySetPatternAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onSuccess(JSONObject json) {
        sms.showToast("验证码已发送");
    }

    @Override
    public void onFailure(JSONObject json) {
        if (sms.countDownTimer != null) {
            sms.countDownTimer.cancel();
            // cancel does not run onFinish, so it is called by hand to restore "重新获取" and enable
            // the button at once.
            sms.countDownTimer.onFinish();
        }
        sms.showToast(BaseActivity.retMsg(json, "验证码发送失败"));
    }
}
