/*
 * When the dialog is cancelled, clears the activity's waiting flag and writes info.code into the
 * SMS code field.
 */
package com.zenbevio.secure.custom.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.zenbevio.secure.custom.data.CardInfo;

class SmsCancelListener implements OnCancelListener {
    final LLPayAuthSMS activity;

    private final CardInfo info;

    SmsCancelListener(LLPayAuthSMS activity, CardInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // waiting is cleared before the field is rewritten from info.code.
        activity.waiting = false;
        // info.code is read at cancel time, so it is the value the CardInfo holds then, not when
        // the listener was built.
        activity.smsCodeInput.setText(info.code);
    }
}
