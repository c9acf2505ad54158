/*
 * Created with the no-argument Handler constructor, so messages run on the looper of the creating
 * thread, not on the thread that sends the position.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the ad gallery to the position ShdjAutoScrollTask sends (what 1, "pos").
 */
class ShdjTimerHandler extends Handler {
	final DonghuShdjActivity activity;

	ShdjTimerHandler(DonghuShdjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.gallery.setSelection(msg.getData().getInt("pos"));
		}
	}
}
