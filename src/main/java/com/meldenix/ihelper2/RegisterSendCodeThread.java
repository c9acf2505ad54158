/*
 * Background thread that asks ihelperApi to send a verification code with purpose "register" to
 * activity.phone, read when run starts. It posts secondarySuccess or secondaryFailure to
 * activity.handler, and in both cases obj is the message text.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class RegisterSendCodeThread extends Thread {
	
	final RegisterActivity activity;

	RegisterSendCodeThread(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void run() {
		super.run();
		
		ApiResponse response = this.activity.ihelperApi.sendVerifyCode(this.activity.phone, "register");
		
		if(response.isSuccess())
		{
	     	Message message = new Message();
	        message.what = RequestCodes.secondarySuccess;
	        message.obj = response.getMessage();
	        this.activity.handler.sendMessage(message);
			
		}else{
			
			Message message = new Message();
	        message.what = RequestCodes.secondaryFailure;
	        message.obj = response.getMessage();
	        this.activity.handler.sendMessage(message);
			
		}

	}
}
