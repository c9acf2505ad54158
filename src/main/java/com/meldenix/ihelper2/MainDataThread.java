/*
 * Fetches the home board data for the current user and company off the main thread and posts it to
 * the activity's weatherHandler. The message is SUCCESS with the ApiResponse, or FAILURE with its
 * message string. Message.obtain takes messages from the shared pool.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class MainDataThread extends Thread {
	final MainActivity activity;

	MainDataThread(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getBbs(MainActivity.user_id, MainActivity.com_id, "",
				"", "home");
		if (response.isSuccess()) {
			Message msg = Message.obtain();
			msg.what = RequestCodes.SUCCESS;
			msg.obj = response;
			activity.weatherHandler.sendMessage(msg);
		} else {
			Message msg = Message.obtain();
			msg.what = RequestCodes.FAILURE;
			msg.obj = response.getMessage();
			activity.weatherHandler.sendMessage(msg);
		}
	}
}
