/*
 * After a successful unbind, it removes the card from the shared session. The bank list page then
 * refreshes its selection, and a toast follows. The activity passed in must be a BaseActivity
 * because both paths cast it.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;

import org.json.JSONObject;

/** 解绑回调：成功后从会话与列表里去掉这张卡 */
class UnbindCallback extends RequestCallback {
    final Activity activity;

    private final String agreementNo;

    UnbindCallback(Activity activity, String agreementNo) {
        this.activity = activity;
        this.agreementNo = agreementNo;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Removal happens before updateSelection so the page reads the already shortened list.
        BaseActivity.removeBankCard(agreementNo);
        if (activity instanceof LLPayBankList) {
            ((LLPayBankList) activity).updateSelection();
        }
        ((BaseActivity) activity).showToast("解绑成功");
    }

    @Override
    public void onFailure(JSONObject json) {
        ((BaseActivity) activity).showToast(BaseActivity.retMsg(json, "解绑失败"));
    }
}
