/*
 * Requests an SMS verification code for activity.phone off the UI thread, passing an empty second
 * argument. It posts REQUEST_SUCCESS or REQUEST_FAILURE with the server message to the activity's
 * handler, where a success starts the 60-second countdown.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ForgetPasswordSendCodeThread extends Thread {

	final ForgetPasswordActivity activity;
	
	ForgetPasswordSendCodeThread(ForgetPasswordActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getVerifyCode(activity.phone, "");
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_SUCCESS;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
