/*
 * Title-bar back click on LLPayBankList: abandons the payment through cancelPayment, the same as
 * the system back key.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 后退点击事件：放弃支付 */
class BankListBackListener implements OnClickListener {
    final LLPayBankList activity;

    BankListBackListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelPayment();
    }
}
