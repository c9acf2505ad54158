/*
 * Turns a horizontal fling on a ZCalendar into a one-month step through its showMonth. Vertical or
 * short flings return false, so the detector treats them as unhandled.
 */
package com.meldenix.ihelper2.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** 月历左右滑动切换月份 */
class CalendarFlingListener extends GestureDetector.SimpleOnGestureListener {
    final ZCalendar calendar;

    CalendarFlingListener(ZCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        // Horizontal travel must beat vertical travel and exceed 50 pixels. A 40-pixel sideways
        // swipe changes nothing.
        if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > 50) {
            // 左滑下一个月，右滑上一个月
            calendar.showMonth(dx < 0 ? 1 : -1);
            return true;
        }
        return false;
    }
}
