/*
 * Handles the exit click on the LLAuthCardID screen the same way as the back handler: it finishes
 * the activity, then applies the slide-close enter and exit animations.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 退出点击事件监听 */
class AuthCardExitListener implements OnClickListener {
    final LLAuthCardID activity;

    AuthCardExitListener(LLAuthCardID activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Both animation ids are looked up by name in the app's own package on every click, not
        // taken from compiled resource constants.
        activity.overridePendingTransition(activity.getResources().getIdentifier(
                        "ll_slide_close_enter", "anim", activity.getPackageName()),
                activity.getResources().getIdentifier("ll_slide_close_exit", "anim",
                        activity.getPackageName()));
    }
}
