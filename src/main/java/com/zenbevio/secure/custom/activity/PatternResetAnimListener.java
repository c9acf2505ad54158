/*
 * When an animation on the pattern-lock screen ends, puts the header back to the pattern-setting
 * prompt and returns the pattern view to an empty Correct state. The start and repeat callbacks do
 * nothing.
 */
package com.zenbevio.secure.custom.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.zenbevio.secure.custom.widget.LLLockPatternView.DisplayMode;

class PatternResetAnimListener implements AnimationListener {

    final LLPayCheckPatternLock activity;

    PatternResetAnimListener(LLPayCheckPatternLock activity) {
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
        // The mode is reset to Correct and the drawn cells are cleared only once the animation has
        // finished, not when it starts.
        activity.patternView.setDisplayMode(DisplayMode.Correct);
        activity.patternView.clearPattern();
    }

}
