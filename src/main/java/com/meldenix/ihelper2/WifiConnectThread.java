/*
 * Spins without doing any work until another thread sets the activity's isRunning to false.
 */
package com.meldenix.ihelper2;

final class WifiConnectThread extends Thread {

	final DongshengWifiActivity activity;

	WifiConnectThread(DongshengWifiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.isRunning) {
			for (int j = 0; j < 100; j++) {
			}
		}
	}
}
