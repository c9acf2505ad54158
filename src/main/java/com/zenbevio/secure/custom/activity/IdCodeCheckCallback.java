/*
 * Handles the reply to LLAuthCardID's identity-number check, either moving on to SMS verification
 * or letting the user retry.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;

import org.json.JSONObject;

/** 证件号验证回调：通过后进入短信验证 */
class IdCodeCheckCallback extends RequestCallback {
    final LLAuthCardID activity;

    IdCodeCheckCallback(LLAuthCardID activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Intent intent = new Intent(activity, LLPaySetPatternAuthSMS.class);
        // Passes on the same mode and card, and finishes this page so back does not return to the
        // identity step.
        intent.putExtra("turn_prepage", activity.turnPrepage);
        intent.putExtra("PAY_CARD_REQ", activity.payCard);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(JSONObject json) {
        // Re-enabled so the user can correct the number and submit again.
        activity.submitButton.setEnabled(true);
        activity.showToast(BaseActivity.retMsg(json, "证件号验证失败"));
    }
}
