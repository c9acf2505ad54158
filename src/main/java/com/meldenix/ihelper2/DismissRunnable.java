/*
 * When run, gives up on location if no fix has arrived, by stopping listening and dismissing the
 * dialog; if a fix exists it does nothing.
 */
package com.meldenix.ihelper2;

class DismissRunnable implements Runnable {
		
		final MainActivity activity;
		
		DismissRunnable(MainActivity activity){
			this.activity = activity;
		}
	
		public void run() {
			if (activity.lastLocation == null) {
				activity.stopLocationListening();
				activity.dismissDialog();
			}
	}
}
