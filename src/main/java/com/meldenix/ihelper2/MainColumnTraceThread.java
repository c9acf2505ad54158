/*
 * Background thread that reports a user action through ihelperApi.traceUser with the activity's
 * static com_id and user_id and the device's local IP. It posts the outcome to
 * activity.announceHandler, which must branch on the message's what before casting obj.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class MainColumnTraceThread
		extends Thread {
	final MainActivity activity;
	private final int type;

	MainColumnTraceThread(MainActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	public void run() {
		super.run();
		// type is passed through unchanged, while the 0, "donghu" and "android" arguments are
		// fixed.
		ApiResponse response = activity.ihelperApi.traceUser(MainActivity.com_id, MainActivity.user_id, type, 0, MainActivity.getLocalIpAddress(),"donghu", "android");
		// On success obj is the whole ApiResponse; on failure it is only the message text.
		if (response.isSuccess()) {
			Message successMessage = Message.obtain();
			successMessage.what = RequestCodes.SUCCESS;
			successMessage.obj = response;
			activity.announceHandler.sendMessage(successMessage);
		} else {
			Message failureMessage = Message.obtain();
			failureMessage.what = RequestCodes.FAILURE;
			failureMessage.obj = response.getMessage();
			activity.announceHandler.sendMessage(failureMessage);
		}
	}
}
