/*
 * Animation listener for the pattern-setting screen. When an animation ends, it restores the title
 * for the current step, clears the drawn pattern back to Correct display, and resets setup to its
 * first step. It differs from PatternResetAnimationListener by also clearing step and
 * savedPattern.
 */
package com.zenbevio.secure.custom.activity;

import android.view.animation.Animation;

import com.zenbevio.secure.custom.widget.LLLockPatternView.DisplayMode;

class PatternClearAnimationListener implements Animation.AnimationListener {
    final LLPayPatternLock lock;


    PatternClearAnimationListener(final LLPayPatternLock lock) {
        this.lock = lock;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // finished one animation
        if (lock.step == 0) {
            lock.titleText.setText(lock.getResources().getString(
                    lock.getStringId("ll_pattern_setting")));
        } else {
            lock.titleText.setText(lock.getResources().getString(
                    lock.getStringId("ll_reset_pattern_setting")));
        }

        lock.patternView.setDisplayMode(DisplayMode.Correct);
        lock.patternView.clearPattern();
        //重置密码
        lock.step = 0;
        lock.savedPattern = "";
    }
}
