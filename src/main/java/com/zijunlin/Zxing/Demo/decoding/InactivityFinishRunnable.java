/*
 * Holds the activity and finishes it when run; InactivityTimer posts it on the main looper.
 */
package com.zijunlin.Zxing.Demo.decoding;

import android.app.Activity;

/** Finishes the scanning activity once InactivityTimer's delay runs out. */
class InactivityFinishRunnable implements Runnable {
	final Activity activity;

	InactivityFinishRunnable(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.finish();
	}
}
