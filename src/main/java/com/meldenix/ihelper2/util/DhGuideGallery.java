/*
 * Gallery for a banner in which each fling becomes a single one-item step. Landing on position 0
 * jumps the selection to the index equal to the size of CommonActivity.dh_adImageList, and
 * DhGuideGalleryResetTask is scheduled 3000 ms after the latest fling. Any drag first clears the
 * running flag of the owning activity's scrollTask, so setActivity must be called before the user
 * touches the view.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.DonghuShdjActivity;

import java.util.Timer;

public class DhGuideGallery extends Gallery {
	DonghuShdjActivity activity;
	private Timer guideGalleryResetTimer;

	public DhGuideGallery(Context context) {
		super(context);
	}

	public DhGuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DhGuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Needed before the first drag, since onScroll reads scrollTask through this reference.
	 */
	public void setActivity(DonghuShdjActivity activity)
	{
		this.activity = activity;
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

		// Sending a DPAD key to onKeyDown moves the selection exactly one item, in place of the
		// free-running fling scroll of Gallery.
		this.onKeyDown(keyCode, null);
		// Example: with 5 images, landing on item 0 moves the selection to item 5.
		if(getSelectedItemPosition()==0)
		{
			this.setSelection(CommonActivity.dh_adImageList.size());
		}
		System.out.println("DDD" + getSelectedItemPosition());
		// Each fling starts its own timer that runs the reset task after 3000 ms; the timer from
		// the previous fling is cancelled.
		if (guideGalleryResetTimer != null) {
			guideGalleryResetTimer.cancel();
		}
		guideGalleryResetTimer = new Timer();// 设置定时监控
		guideGalleryResetTimer.schedule(new DhGuideGalleryResetTask(this),
				3000);// 设置延迟时间
		return true;
	}

	private boolean isFlingRight(MotionEvent downEvent, MotionEvent currentEvent) {
		System.out.println(getSelectedItemPosition());
		// A finger moving right (a positive x change) maps to DPAD_LEFT, the previous item.
		return currentEvent.getX() - downEvent.getX() > 0;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (guideGalleryResetTimer != null) {
			guideGalleryResetTimer.cancel();
			guideGalleryResetTimer = null;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		activity.scrollTask.running = false;
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
