/*
 * Receives sliding-menu open and close events for the history screen and does nothing with either.
 */
package com.meldenix.ihelper2;

class BlurHistoryListener implements com.sliding.menu.SlidingMenuListener {
	final BlurHistoryActivity activity;
	
	BlurHistoryListener(BlurHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOpened() {

	}

	@Override
	public void onClosed() {

	}

}
