package com.meldenix.ihelper2;

/**
 * Neither callback does anything; the activity reference is only stored.
 */
class BlurHistoryListener implements com.e.a.g {
	final BlurHistoryActivity activity;
	
	BlurHistoryListener(BlurHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a() {

	}

	@Override
	public void b() {

	}

}
