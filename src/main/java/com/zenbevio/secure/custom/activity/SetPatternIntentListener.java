/*
 * Starts LLAuthCardID in SET_PATTERN mode with the last card of the bank list as PAY_CARD_REQ,
 * then dismisses the activity's current dialog. Unlike the dialog's set button, it writes no
 * preference.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/** 设置手势密码监听 */
class SetPatternIntentListener implements OnClickListener {
    final LLPayBankList activity;

    SetPatternIntentListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentFindPattern = new Intent(activity, LLAuthCardID.class);
        intentFindPattern.putExtra("turn_prepage", "SET_PATTERN");
        // The last adapter item is passed, so the list must not be empty.
        intentFindPattern.putExtra("PAY_CARD_REQ", activity.cardAdapter.getItemAt(
                activity.cardAdapter.getCount() - 1));
        activity.startActivity(intentFindPattern);
        activity.dialog.dismiss();
    }
}
