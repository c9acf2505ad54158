/*
 * Cancels the SMS code dialog when its cancel button is pressed.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.view.View;

/** 验证码对话框取消按钮：取消对话框 */
class SmsDialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    final LLPaySetPatternAuthSMS sms;

    SmsDialogCancelListener(final LLPaySetPatternAuthSMS sms, final Dialog dialog) {
        this.sms = sms;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel, not dismiss, so the dialog's OnCancelListener runs and dialogShowing is reset.
        dialog.cancel();
    }
}
