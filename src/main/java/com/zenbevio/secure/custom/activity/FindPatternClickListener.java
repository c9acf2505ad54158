/*
 * Click handler that opens the card-identity screen with turn_prepage set to FIND_PATTERN and the
 * pattern-check screen's payCardReq attached, then dismisses the dialog and finishes the
 * pattern-check screen.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class FindPatternClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final LLPayCheckPatternLock lock;

    FindPatternClickListener(final LLPayCheckPatternLock lock, final Dialog dialog) {
        this.lock = lock;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent(lock, LLAuthCardID.class);
        intent.putExtra("turn_prepage", "FIND_PATTERN");
        intent.putExtra("PAY_CARD_REQ", lock.payCardReq);
        lock.startActivity(intent);
        dialog.dismiss();
        lock.finish();
    }
}
