/*
 * Checks the entered SMS code with the server off the UI thread and posts MSG_SUCCESS or
 * MSG_FAILURE, with the server message as msg.obj, to the activity's handler. The activity fields
 * are read when run() executes, so they must be set before start().
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class PasswordVerifyThread extends Thread {
	final DongshengPasswordActivity activity;

	PasswordVerifyThread(DongshengPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// Argument order is card number, mobile, then code, unlike sendVerifyCode.
		ApiResponse response = activity.ihelperApi.checkVerifyCode(activity.cardNo, activity.mobile,
				activity.smsCode);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_SUCCESS;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
