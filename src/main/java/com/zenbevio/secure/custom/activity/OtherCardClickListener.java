/*
 * Opens LLBindCardInit marked with "othercard_pay_btn" under "pay_failure_btn" and finishes the
 * bank list.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/** 使用其他银行卡点击事件 */
class OtherCardClickListener implements OnClickListener {
    final LLPayBankList activity;

    OtherCardClickListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LLBindCardInit.class);
        intent.putExtra("pay_failure_btn", "othercard_pay_btn");
        activity.startActivity(intent);
        // Finishing after starting the new page drops the bank list from the back stack.
        activity.finish();
    }
}
