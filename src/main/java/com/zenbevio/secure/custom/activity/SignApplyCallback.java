/*
 * After a successful sign-up, it builds a BankCard from the reply and continues in LLPayAuthSMS;
 * on failure, the detail page's submit state is refreshed.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;
import com.zenbevio.secure.custom.domain.BankCard;

import org.json.JSONException;
import org.json.JSONObject;

/** 签约申请回调：通过后用新卡进入短信验证支付 */
class SignApplyCallback extends RequestCallback {
    final LLBindCardDetail activity;

    SignApplyCallback(LLBindCardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // 签约申请通过后服务端返回新卡信息（含协议号），用它短信验证支付
        try {
            // The entered phone is added to the reply before the BankCard is built from it, so the
            // SMS page has the number.
            json.put("bind_phone", activity.phone());
        } catch (JSONException e) {
        }
        Intent intent = new Intent(activity, LLPayAuthSMS.class);
        intent.putExtra("PAY_CARD_REQ", new BankCard(json));
        activity.startActivity(intent);
        // The detail page finishes so back from the SMS page doesn't return to the filled-in form.
        activity.finish();
    }

    @Override
    public void onFailure(JSONObject json) {
        // The submit state is refreshed before the toast so the user can resubmit.
        activity.refreshSubmitState();
        activity.showToast(BaseActivity.retMsg(json, "银行卡信息有误"));
    }
}
