/*
 * Plays the yao sound clip on its own thread for about one second, so the wait does not block the
 * UI thread. It then stops and releases the player and clears activity.shakeSound, a field shared
 * with the activity, which is therefore null again once this thread ends.
 */
package com.meldenix.ihelper2;

import android.media.MediaPlayer;

import java.io.IOException;

class ShakeSoundThread extends Thread {
	
	final DonghuYaoyiyaoActivity activity;
	
	ShakeSoundThread(DonghuYaoyiyaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();			
		
    	activity.shakeSound = new MediaPlayer();
    	try {
    		activity.shakeSound = MediaPlayer.create(activity, R.raw.yao);
    		activity.shakeSound.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

    	activity.shakeSound.start();
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		activity.shakeSound.stop();
		activity.shakeSound.release();
		activity.shakeSound = null;
	}

	
}
