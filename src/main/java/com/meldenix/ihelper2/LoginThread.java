/*
 * Runs the login call off the main thread and hands the outcome to the activity's handler. SUCCESS
 * carries the whole ApiResponse and FAILURE carries just its message string, which are the two
 * shapes LoginHandler casts msg.obj to.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class LoginThread extends Thread {
	final LoginActivity activity;

	LoginThread(LoginActivity activity2) {
		this.activity = activity2;
	}

	public void run() {
		super.run();
		ApiResponse apiResponse = activity.ihelperApi.login(activity.phoneNumber,
				activity.password);
		if (apiResponse.isSuccess() == true) {
			Message msg = new Message();
			msg.what = RequestCodes.SUCCESS;
			msg.obj = apiResponse;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.FAILURE;
			msg.obj = apiResponse.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
