/*
 * When the code is accepted, it closes the SMS page and opens LLPayPatternLock; otherwise it shows
 * the server message or "验证码错误".
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;

import org.json.JSONObject;

/** 验证码校验回调：通过后进入设置手势密码 */
class PatternSmsVerifyCallback extends RequestCallback {
    final LLPaySetPatternAuthSMS sms;

    PatternSmsVerifyCallback(final LLPaySetPatternAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Stops the timer and SMS observer before leaving, so no code dialog can pop up over the
        // next page.
        sms.beforeClose();
        sms.startActivity(new Intent(sms, LLPayPatternLock.class));
        sms.finish();
    }

    @Override
    public void onFailure(JSONObject json) {
        sms.showToast(BaseActivity.retMsg(json, "验证码错误"));
    }
}
