/*
 * Sends the old and new login passwords with the static user_id on a background thread. It posts
 * requestSuccess or requestFailure to the activity's handler, and both carry the response message
 * string, which matches the String cast in ResetLoginPasswordHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ResetLoginPasswordThread extends Thread {
	
	final ResetLoginPasswordActivity activity;

	ResetLoginPasswordThread(ResetLoginPasswordActivity resetLoginPasswordActivity) {
		this.activity = resetLoginPasswordActivity;
	}

	public void run() {
		super.run();
		
		// oldPassword and newPassword are read from the activity when run starts, so they must be
		// set before start is called.
		ApiResponse response = this.activity.ihelperApi.editPassword(this.activity.oldPassword, this.activity.newPassword,
				ResetLoginPasswordActivity.user_id);
		
		if(response.isSuccess())
		{
	     	Message message = new Message();
	        message.what = RequestCodes.requestSuccess;
	        message.obj = response.getMessage();
	        this.activity.handler.sendMessage(message);
			
		}else{
			
			Message message = new Message();
	        message.what = RequestCodes.requestFailure;
	        message.obj = response.getMessage();
	        this.activity.handler.sendMessage(message);
			
		}

	}
}
