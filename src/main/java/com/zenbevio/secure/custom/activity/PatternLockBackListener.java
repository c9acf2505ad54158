/*
 * Closes LLPayPatternLock with the slide-out animation from closeWithAnim.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 后退点击事件 */
class PatternLockBackListener implements OnClickListener {
    final LLPayPatternLock activity;

    PatternLockBackListener(LLPayPatternLock activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithAnim();
    }
}
