/*
 * Watches the SMS code field and hides its custom soft keyboard once the text is exactly six
 * characters long; the other two callbacks do nothing.
 */
package com.zenbevio.secure.custom.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SmsCodeTextWatcher implements TextWatcher {
    final LLPaySetPatternAuthSMS sms;

    SmsCodeTextWatcher(final LLPaySetPatternAuthSMS sms) {
        this.sms = sms;
    }

    @Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
	public void afterTextChanged(Editable arg0) {
        // 如果输入的字符个数满足条件，直接隐藏键盘
        if (sms.smsCodeEdit.getText().toString().length() == 6) {
            sms.smsCodeEdit.hideCustomSoftInput();
        }
    }
}
