/*
 * Background thread that registers with the activity's phone, password and smsCode as they stand
 * when run starts. It posts requestSuccess with the whole ApiResponse, or requestFailure with only
 * the message text, to activity.handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class RegisterSubmitThread extends Thread {
	
	final RegisterActivity activity;

	RegisterSubmitThread(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void run() {
		super.run();
		
		ApiResponse response = this.activity.ihelperApi.register(this.activity.phone, this.activity.password, this.activity.smsCode);
		
		if(response.isSuccess())
		{
	     	Message message = new Message();
	        message.what = RequestCodes.requestSuccess;
	        message.obj = response;
	        this.activity.handler.sendMessage(message);
			
		}else{
			
			Message message = new Message();
	        message.what = RequestCodes.requestFailure;
	        message.obj = response.getMessage();
	        this.activity.handler.sendMessage(message);
			
		}

	}
}
