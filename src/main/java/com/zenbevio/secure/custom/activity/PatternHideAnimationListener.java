/*
 * When an animation on the pattern-check screen ends, this listener hides the nine pattern cells,
 * both tip texts, the pattern view and the footer. Start and repeat events are ignored.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.animation.Animation;

class PatternHideAnimationListener implements Animation.AnimationListener {
    final LLPayCheckPatternLock lock;

    PatternHideAnimationListener(final LLPayCheckPatternLock lock) {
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
        // GONE rather than INVISIBLE takes these views out of layout, so the remaining views can
        // use their space.
        lock.patternCells.cell_1.setVisibility(View.GONE);
        lock.patternCells.cell_2.setVisibility(View.GONE);
        lock.patternCells.cell_3.setVisibility(View.GONE);
        lock.patternCells.cell_4.setVisibility(View.GONE);
        lock.patternCells.cell_5.setVisibility(View.GONE);
        lock.patternCells.cell_6.setVisibility(View.GONE);
        lock.patternCells.cell_7.setVisibility(View.GONE);
        lock.patternCells.cell_8.setVisibility(View.GONE);
        lock.patternCells.cell_9.setVisibility(View.GONE);
        lock.tipView.setVisibility(View.GONE);
        lock.subTipView.setVisibility(View.GONE);
        lock.patternView.setVisibility(View.GONE);
        lock.footerView.setVisibility(View.GONE);
    }
}
