/*
 * Handles the reply to the card-number query sent by LLBindCardInit. On success it opens
 * LLBindCardDetail with the card and issuer details, unless that bank and card type are suspended.
 * On failure it shows the server's message.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.common.RequestCallback;
import com.zenbevio.secure.custom.domain.BankCardSuspend;
import com.zenbevio.secure.custom.util.JsonUtil;

import org.json.JSONObject;

/** 卡号查询回调：查出发卡行与卡种后进入填写持卡人信息 */
class CardBinQueryCallback extends RequestCallback {
    final LLBindCardInit activity;

    private final String cardNo;

    CardBinQueryCallback(LLBindCardInit activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Cleared first on both paths so that submitCard accepts a new attempt.
        activity.submitting = false;
        String bankCode = JsonUtil.getString(json, "bank_code");
        String cardType = JsonUtil.getString(json, "card_type");
        // A suspended bank stops here with a toast and no page change.
        if (BankCardSuspend.isSuspend(bankCode, cardType)) {
            activity.showToast("该银行系统维护暂停受理，请使用其它银行卡或稍后重试");
            return;
        }
        Intent intent = new Intent(activity, LLBindCardDetail.class);
        // This is the number kept at submit time with spaces removed, not the encoded form sent to
        // the server.
        intent.putExtra("card_no", cardNo);
        intent.putExtra("bank_code", bankCode);
        intent.putExtra("bank_name", JsonUtil.getString(json, "bank_name"));
        intent.putExtra("card_type", cardType);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(JSONObject json) {
        activity.submitting = false;
        activity.showToast(BaseActivity.retMsg(json, "暂不支持该银行卡"));
    }
}
