package com.meldenix.ihelper2.util;

import android.view.MotionEvent;

public interface TouchListener {
	public boolean onTouchEvent(MotionEvent ev);
}
