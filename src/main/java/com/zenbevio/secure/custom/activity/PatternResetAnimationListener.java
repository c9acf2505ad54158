/*
 * When an animation on the pattern-setting screen ends, this listener restores the title for the
 * current step and clears the drawn pattern. It keeps step and savedPattern, so the user carries
 * on from the same step.
 */
package com.zenbevio.secure.custom.activity;

import android.view.animation.Animation;

import com.zenbevio.secure.custom.widget.LLLockPatternView.DisplayMode;

class PatternResetAnimationListener implements Animation.AnimationListener {
    final LLPayPatternLock lock;


    PatternResetAnimationListener(final LLPayPatternLock lock) {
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

        // The view is put back in Correct mode before clearing, so the previous display mode is
        // not shown once the pattern is cleared.
        lock.patternView.setDisplayMode(DisplayMode.Correct);
        lock.patternView.clearPattern();
    }
}
