/*
 * Confirm handler on the SMS step of pattern setup. It runs the screen's beforeClose, returns
 * RESULT_OK with an LLBindCardInit Intent carrying pay_failure_btn=return_btn, and finishes with
 * the slide-close animations.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SetPatternSmsConfirmListener implements View.OnClickListener {
    final LLPaySetPatternAuthSMS sms;

    SetPatternSmsConfirmListener(final LLPaySetPatternAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onClick(View v) {
        // beforeClose runs first, while the screen is still open and before any result is set.
        sms.beforeClose();
        // 绑定银行卡
        Intent intent = new Intent(sms, LLBindCardInit.class);
        intent.putExtra("pay_failure_btn", "return_btn");
        // The Intent is result data for the caller, not a launch.
        sms.setResult(Activity.RESULT_OK, intent);

        sms.finish();
        sms.overridePendingTransition(
                sms.getResources().getIdentifier("ll_slide_close_enter", "anim", sms.getPackageName()),
                sms.getResources().getIdentifier("ll_slide_close_exit", "anim", sms.getPackageName()));
    }
}
