/*
 * Sliding-menu listener whose open and close callbacks both do nothing; it holds the activity
 * reference without using it.
 */
package com.meldenix.ihelper2;

import com.sliding.menu.SlidingMenuListener;

class EmptyCallbackListener
		implements SlidingMenuListener {
	final MainActivity activity;

	EmptyCallbackListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
	}

	@Override
	public void onClosed() {
	}
}
