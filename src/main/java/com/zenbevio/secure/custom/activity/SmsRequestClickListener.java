/*
 * Click handler that calls submit on the SMS verification screen, the same call a card selection
 * makes after filling in the code.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;

class SmsRequestClickListener implements View.OnClickListener {
    final LLPaySetPatternAuthSMS sms;

    SmsRequestClickListener(final LLPaySetPatternAuthSMS sms) {
        this.sms = sms;
    }

    @Override
	public void onClick(View v) {
        sms.submit();
    }
}
