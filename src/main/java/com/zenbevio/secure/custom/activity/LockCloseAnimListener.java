/*
 * Closes the pattern-lock screen on click and plays the slide-close enter and exit animations,
 * which are found by resource name in the app package at runtime.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

class LockCloseAnimListener implements OnClickListener {

    final LLPayCheckPatternLock activity;

    LockCloseAnimListener(LLPayCheckPatternLock activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The transition call must come right after finish() to affect this close; a name that is
        // not found resolves to 0, which means no animation on that side.
        activity.overridePendingTransition(activity.getResources().getIdentifier(
                        "ll_slide_close_enter", "anim", activity.getPackageName()),
                activity.getResources().getIdentifier("ll_slide_close_exit", "anim",
                        activity.getPackageName()));
    }
}
