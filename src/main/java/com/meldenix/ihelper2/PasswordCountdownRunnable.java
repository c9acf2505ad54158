/*
 * The loop reads activity.countdownState on every pass, so codeHandler must lower it or the loop
 * never ends. Starting at 60, about 60 ticks follow one second apart, then END. A tick still
 * waiting in the queue can produce one extra pass.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Sends one tick per second while countdownState is above 0, then one END message. The counter
 * only drops when the handler processes a tick.
 */
class PasswordCountdownRunnable implements Runnable
{
	final DongshengPasswordActivity activity;

	PasswordCountdownRunnable(DongshengPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		while (activity.countdownState > 0)
		{
			// A new Message on each pass, because a message already sent cannot be sent again.
			Message msg = new Message();
			msg.what = RequestCodes.MSG_COUNTDOWN_TICK;
			activity.codeHandler.sendMessage(msg);
			try
			{
				Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
				// An interrupt only cuts one sleep short; the loop keeps going.
				e.printStackTrace();
			}
		}
		Message msg = new Message();
		msg.what = RequestCodes.MSG_COUNTDOWN_END;
		activity.codeHandler.sendMessage(msg);
	}
}
