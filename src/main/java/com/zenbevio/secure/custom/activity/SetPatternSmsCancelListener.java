/*
 * Clears LLPaySetPatternAuthSMS.dialogShowing when the code dialog is cancelled, so the next SMS
 * can show a new dialog.
 */
package com.zenbevio.secure.custom.activity;

import android.content.DialogInterface;

class SetPatternSmsCancelListener implements DialogInterface.OnCancelListener {
    final LLPaySetPatternAuthSMS sms;

    SetPatternSmsCancelListener(final LLPaySetPatternAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clears the flag so a cancelled dialog is not treated as still shown.
        sms.dialogShowing = false;
    }
}
