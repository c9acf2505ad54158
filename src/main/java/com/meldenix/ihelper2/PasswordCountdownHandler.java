/*
 * Drives the verification-code button of DongshengPasswordActivity on the looper of the thread
 * that created the handler. A send result closes the dialog and toasts the server message, and a
 * success also resets countdownState and calls startCountdown. Tick messages count the state down
 * into the button text. The end message restores a fixed button label and sets the state to -1.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class PasswordCountdownHandler extends Handler
{
	final DongshengPasswordActivity activity;

	PasswordCountdownHandler(DongshengPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		String obj;
		if (msg.what == RequestCodes.MSG_DATA_FAILURE)
		{
			activity.dismissDialog();
			obj = (String)msg.obj;
			Toast.makeText(activity, obj, Toast.LENGTH_SHORT).show();
		} else {
			if (msg.what == RequestCodes.MSG_DATA_SUCCESS) {
				activity.dismissDialog();
				obj = (String)msg.obj;
				Toast.makeText(activity, obj, Toast.LENGTH_SHORT).show();
				// The countdown starts at 60 and PasswordCountdownRunnable loops while it stays above 0.
				// The first tick shows 59.
				activity.countdownState = 60;
				activity.startCountdown();
			} else if (msg.what == RequestCodes.MSG_COUNTDOWN_TICK) {
				// Each tick lowers the shared counter by one and shows it with a fixed unit, so
				// the second tick after a reset shows 58.
				activity.countdownState = (activity.countdownState - 1);
				activity.getCodeBtn.setText(activity.countdownState + "\u79d2");
			} else if (msg.what == RequestCodes.MSG_COUNTDOWN_END) {
				activity.getCodeBtn.setText("\u91cd\u65b0\u53d1\u9001");
				activity.countdownState = -1;
			}
		}
	}
}
