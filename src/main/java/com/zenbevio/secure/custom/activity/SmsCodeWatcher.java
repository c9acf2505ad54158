/*
 * Submits the payment as soon as the SMS code field holds exactly six characters.
 */
package com.zenbevio.secure.custom.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 短信文本输入监听 */
class SmsCodeWatcher implements TextWatcher {
    final LLPayAuthSMS activity;

    SmsCodeWatcher(LLPayAuthSMS activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs after every edit, so going from seven characters back to six, or pasting
        // in six, also triggers submitPayment.
        if (activity.smsCodeInput.getText().toString().length() == 6) {
            activity.submitPayment();
        }

    }
}
