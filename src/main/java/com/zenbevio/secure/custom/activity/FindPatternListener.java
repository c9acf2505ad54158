/*
 * Leaves the pattern-lock screen for LLAuthCardID in FIND_PATTERN mode and forwards this screen's
 * payCardReq as PAY_CARD_REQ.
 */
package com.zenbevio.secure.custom.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FindPatternListener implements OnClickListener {
    final LLPayCheckPatternLock activity;

    FindPatternListener(LLPayCheckPatternLock activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentFindPattern = new Intent(activity, LLAuthCardID.class);
        intentFindPattern.putExtra("turn_prepage", "FIND_PATTERN");
        intentFindPattern.putExtra("PAY_CARD_REQ", activity.payCardReq);
        activity.startActivity(intentFindPattern);
        // finish() removes the lock screen, so backing out of LLAuthCardID does not return to it.
        activity.finish();
    }
}
