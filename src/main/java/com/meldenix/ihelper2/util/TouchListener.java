/*
 * Single-method callback that receives a MotionEvent and returns a boolean decision about the
 * touch.
 */
package com.meldenix.ihelper2.util;

import android.view.MotionEvent;

public interface TouchListener {
	public boolean shouldGiveUpTouch(MotionEvent ev);
}
