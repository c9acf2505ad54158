/*
 * Posts COUNTDOWN_TICK about once a second while the activity's countdown stays above zero, then
 * one COUNTDOWN_FINISH. It never changes the countdown itself; the handler's decrements, or its
 * reset to -1, end the loop.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 倒计时线程
 */
class CountdownRunnable implements Runnable {

	final ActivationCodeActivity activity;

	CountdownRunnable(ActivationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.countdown > 0) {
			Message msg = new Message();

			msg.what = RequestCodes.COUNTDOWN_TICK;
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message msg = new Message();

		msg.what = RequestCodes.COUNTDOWN_FINISH;
		activity.handler.sendMessage(msg);
	}
}
