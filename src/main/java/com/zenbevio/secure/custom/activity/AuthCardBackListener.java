/*
 * Closes the LLAuthCardID screen when the back control is clicked and plays the slide-close
 * animation pair, whose ids are looked up by resource name at runtime.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 后退点击事件 */
class AuthCardBackListener implements OnClickListener {
    final LLAuthCardID activity;

    AuthCardBackListener(LLAuthCardID activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // overridePendingTransition is called right after finish() so that this close uses these
        // animations; getIdentifier returns 0 for a name it cannot find, which gives no animation
        // on that side.
        activity.overridePendingTransition(activity.getResources().getIdentifier(
                        "ll_slide_close_enter", "anim", activity.getPackageName()),
                activity.getResources().getIdentifier("ll_slide_close_exit", "anim",
                        activity.getPackageName()));
    }
}
