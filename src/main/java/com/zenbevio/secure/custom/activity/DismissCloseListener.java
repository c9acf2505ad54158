/*
 * Click handler that dismisses a dialog and then closes the pattern-check screen, replacing the
 * exit transition with the slide-close animation pair found by resource name.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.view.View;

class DismissCloseListener implements View.OnClickListener {

    private final Dialog dialog;
    final LLPayCheckPatternLock lock;

    DismissCloseListener(final LLPayCheckPatternLock lock, final Dialog dialog) {
        this.lock = lock;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        lock.finish();
        // This is called right after finish so the transition applies to this close; getIdentifier
        // returns 0 for a name it cannot find, and 0 means no animation.
        lock.overridePendingTransition(
                lock.getResources().getIdentifier("ll_slide_close_enter", "anim", lock.getPackageName()),
                lock.getResources().getIdentifier("ll_slide_close_exit", "anim", lock.getPackageName()));
    }
}
