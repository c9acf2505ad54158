/*
 * Starts LLAuthCardID in FIND_PATTERN mode from the bank list, passing the last card in the list
 * as PAY_CARD_REQ, then closes the activity's dialog.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/** 找回密码监听事件 */
class FindPatternIntentListener implements OnClickListener {
    final LLPayBankList activity;

    FindPatternIntentListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentFindPattern = new Intent(activity, LLAuthCardID.class);
        intentFindPattern.putExtra("turn_prepage", "FIND_PATTERN");
        // getCount() - 1 selects the last adapter item, so the list must hold at least one card.
        intentFindPattern.putExtra("PAY_CARD_REQ", activity.cardAdapter.getItemAt(
                activity.cardAdapter.getCount() - 1));
        activity.startActivity(intentFindPattern);
        // The dialog is dismissed after startActivity, and it is the dialog the activity holds at
        // click time.
        activity.dialog.dismiss();
    }
}
