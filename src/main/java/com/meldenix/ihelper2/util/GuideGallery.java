/*
 * Gallery for the main banner in which every fling moves the selection by one item. Landing on
 * position 0 jumps the selection to the index equal to the size of CommonActivity.adImageList, and
 * GuideGalleryResetTask is scheduled 3000 ms after the most recent fling. The pending timer is
 * cancelled when the view leaves the window, and drags are passed to Gallery unchanged.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.MainActivity;

import java.util.Timer;

public class GuideGallery extends Gallery {
	MainActivity mainActivity;
	private Timer guideGalleryResetTimer;

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode;
		if (isFlingRight(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			System.out.println("AAAA" + getSelectedItemPosition());
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			System.out.println("BBB" + getSelectedItemPosition());
		}

		// onKeyDown with a DPAD code steps the selection by one item; the null event is passed
		// through as is.
		this.onKeyDown(keyCode, null);
		if(getSelectedItemPosition()==0)
		{
			this.setSelection(CommonActivity.adImageList.size());
		}
		System.out.println("DDD" + getSelectedItemPosition());
		// Every fling schedules a fresh reset task 3000 ms later on a new timer; the previous
		// timer is cancelled.
		if (guideGalleryResetTimer != null) {
			guideGalleryResetTimer.cancel();
		}
		guideGalleryResetTimer = new Timer();// 设置定时监控
		guideGalleryResetTimer.schedule(new GuideGalleryResetTask(this), 3000);// 设置延迟时间
		// Returning true marks the fling as handled without calling super.onFling, so no momentum
		// scroll follows the step.
		return true;
	}

	private boolean isFlingRight(MotionEvent downEvent, MotionEvent currentEvent) {
		System.out.println(getSelectedItemPosition());
		return currentEvent.getX() - downEvent.getX() > 0;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling here keeps a scheduled reset task from firing after the view is detached.
		if (guideGalleryResetTimer != null) {
			guideGalleryResetTimer.cancel();
			guideGalleryResetTimer = null;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
