package com.meldenix.ihelper2;

import com.sliding.menu.SlidingMenuListener;

/**
 * Listens to the sliding menu for BusinessActivity; both callbacks are empty, so opening or
 * closing the menu triggers nothing.
 */
class BusinessActivityListener implements SlidingMenuListener {

	final BusinessActivity activity;

	BusinessActivityListener(BusinessActivity businessactivity) {
		activity = businessactivity;
	}

	public void onOpened() {
	}

	public void onClosed() {
	}

}
