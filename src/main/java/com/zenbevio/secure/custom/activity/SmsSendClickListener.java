/*
 * Send-code handler: it requests an SMS code for the bound phone and the encoded card number, then
 * installs and starts a new countdown and clears dialogShowing.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;

import com.zenbevio.secure.custom.util.CryptoUtil;

class SmsSendClickListener implements View.OnClickListener {
    final LLPaySetPatternAuthSMS sms;

    SmsSendClickListener(final LLPaySetPatternAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onClick(View v) {
        // Spaces are removed before encoding, so "1234 5678" is encoded as "12345678".
        sms.requestSmsCode(sms.payCard.getBind_phone(), CryptoUtil.encodeCardNo(sms.payCard.getCard_no().replaceAll(" ", "")));
        // A 61000 ms total with 1000 ms intervals gives roughly one tick per second for 61
        // seconds; the timer is assigned before startCountDown is called.
        sms.countDownTimer = new SmsCountDownTimer(sms, 61000L, 1000L);
        sms.startCountDown();
        sms.dialogShowing = false;
    }
}
