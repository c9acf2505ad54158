/*
 * Runs the activity's weather fetch and prints any exception, so none escapes the runnable.
 */
package com.meldenix.ihelper2;

class MainRefreshRunnable implements Runnable {
	final MainActivity activity;

	MainRefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			activity.fetchWeatherForecast();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
