/*
 * Click handler for one card choice in a dialog: it closes the dialog, copies that card's code
 * into the SMS code field of the owning screen, and submits the screen.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.view.View;

import com.zenbevio.secure.custom.data.CardInfo;

class BankCardSelectListener implements View.OnClickListener {
    private final CardInfo cardInfo;
    private final Dialog dialog;
    final LLPaySetPatternAuthSMS sms;

    BankCardSelectListener(final LLPaySetPatternAuthSMS sms, final Dialog dialog, final CardInfo cardInfo) {
        this.sms = sms;
        this.dialog = dialog;
        this.cardInfo = cardInfo;
    }

    public void onClick(View v) {
        dialog.dismiss();
        sms.smsCodeEdit.setText(cardInfo.code);
        sms.submit();
    }
}
