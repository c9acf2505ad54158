/*
 * Rewinds a MediaPlayer to position 0 whenever playback completes, so a later start() plays from
 * the beginning.
 */
package com.meldenix.ihelper2;

import android.media.MediaPlayer;

class CaptureCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final CaptureActivity activity;
	CaptureCompletionListener(CaptureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
