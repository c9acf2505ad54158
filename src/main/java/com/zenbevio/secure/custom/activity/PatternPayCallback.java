/*
 * Passes the pay reply to LLPayAuthSMS.showPayResult, with true on success and false on failure.
 */
package com.zenbevio.secure.custom.activity;

import com.zenbevio.secure.custom.common.RequestCallback;

import org.json.JSONObject;

/** 手势验证后支付的回调：显示支付结果 */
class PatternPayCallback extends RequestCallback {
    final LLPayCheckPatternLock activity;

    PatternPayCallback(LLPayCheckPatternLock activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Reuses the SMS pay page's result display, so gesture and SMS payments end the same way.
        LLPayAuthSMS.showPayResult(activity, json, true);
    }

    @Override
    public void onFailure(JSONObject json) {
        LLPayAuthSMS.showPayResult(activity, json, false);
    }
}
