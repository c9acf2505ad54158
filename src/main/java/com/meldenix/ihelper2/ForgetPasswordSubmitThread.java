/*
 * Sends the password reset (phone, new password and SMS code) off the UI thread and reports the
 * outcome to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ForgetPasswordSubmitThread extends Thread {

	
	final ForgetPasswordActivity activity;
	
	ForgetPasswordSubmitThread(ForgetPasswordActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.resetPassword(activity.phone, activity.newPassword,activity.smsCode);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.ACTION_SUCCESS;
			// A success passes the full ApiResponse, because ForgetPasswordHandler casts
			// ACTION_SUCCESS objects to ApiResponse; a failure passes only the message string.
			msg.obj = response;
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.ACTION_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
