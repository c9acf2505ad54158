/*
 * Submits a pay-password change for the static user_id and store_id on a background thread. It
 * posts requestSuccess or requestFailure to the activity's handler, and both carry the response
 * message string, which ResetPayPasswordHandler casts to String.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ResetPayPasswordThread extends Thread {
	
	final ResetPayPasswordActivity activity;

	ResetPayPasswordThread(ResetPayPasswordActivity resetPayPasswordActivity) {
		this.activity = resetPayPasswordActivity;
	}

	public void run() {
		super.run();
		
		// The argument order differs from editPassword: ids come first, then old and new
		// passwords, which are read from the activity at run time.
		ApiResponse response = this.activity.ihelperApi.editStoreOrderPassword(ResetPayPasswordActivity.user_id,
				ResetPayPasswordActivity.store_id, this.activity.oldPassword, this.activity.newPassword);
		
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
