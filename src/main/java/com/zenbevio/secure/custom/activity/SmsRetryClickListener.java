package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.custom.data.CardInfo;

/**
 * Closes the dialog first, then refills the field from info.code and resets the SMS state.
 */
class SmsRetryClickListener implements OnClickListener {
    final LLPayAuthSMS activity;

    private final Dialog dialog;
    private final CardInfo info;

    SmsRetryClickListener(LLPayAuthSMS activity, Dialog dialog, CardInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.smsCodeInput.setText(info.code);
        activity.resetSmsState();
    }
}
