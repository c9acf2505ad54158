/*
 * Calls updatePayPassword off the UI thread with the card number, mobile, SMS code and both
 * new-password fields read from the activity. It then posts MSG_SUCCESS or MSG_FAILURE, with the
 * server message as msg.obj, to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class PasswordResetThread extends Thread{
	final DongshengPasswordResetActivity activity;
	PasswordResetThread(DongshengPasswordResetActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run(){
		super.run();
		ApiResponse response = activity.ihelperApi.updatePayPassword(activity.cardNo,activity.mobile, activity.smsCode,activity.newPwd,activity.confirmPwd);
		// The result is posted instead of shown here because views may only be touched on the UI
		// thread.
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.MSG_SUCCESS;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.MSG_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
