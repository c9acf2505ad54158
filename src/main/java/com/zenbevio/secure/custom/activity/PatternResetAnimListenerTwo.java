/*
 * Restores the pattern-lock screen when an animation finishes. The header gets the pattern-setting
 * string again, and the pattern view goes back to Correct mode with no cells drawn.
 */
package com.zenbevio.secure.custom.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.zenbevio.secure.custom.widget.LLLockPatternView.DisplayMode;

class PatternResetAnimListenerTwo implements AnimationListener {

    final LLPayCheckPatternLock activity;

    PatternResetAnimListenerTwo(LLPayCheckPatternLock activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.headerText.setText(activity.getResources().getString(activity.getStringId("ll_pattern_setting")));
        // The mode is set before the pattern is cleared, and the start and repeat callbacks leave
        // the view untouched.
        activity.patternView.setDisplayMode(DisplayMode.Correct);
        activity.patternView.clearPattern();
    }
}
