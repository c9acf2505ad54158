/*
 * Calls the bank list's updateSelection for each key event from the watched view, then lets the
 * event go on to normal handling.
 */
package com.zenbevio.secure.custom.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

/**
 * 点击物理键的监听
 */
class BackKeyListener implements OnKeyListener {
    final LLPayBankList activity;

    BackKeyListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Neither keyCode nor action is checked, so the down and the up event of every key both
        // trigger the update.
        activity.updateSelection();
        // Returning false leaves the event unconsumed.
        return false;
    }
}
