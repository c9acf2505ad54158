/*
 * Runs the call that binds the registering user to a community on a background thread, then posts
 * the result to RegisterActivity's codeHandler. The user and community ids come from
 * RegisterActivity's static fields, so they must be set before start is called.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BindCommunityThread extends Thread {
	
	final RegisterActivity activity;

	BindCommunityThread(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void run() {
		super.run();
		
		ApiResponse response = this.activity.ihelperApi.addUserCommunity(RegisterActivity.user_id, RegisterActivity.com_id);
		
		// On success obj is the whole ApiResponse, and on failure it is only the message string,
		// so the handler must cast obj according to what.
		if(response.isSuccess())
		{
            Message message = new Message();
            message.what = RequestCodes.secondarySuccess;
            message.obj = response;
            this.activity.codeHandler.sendMessage(message);
			
		}else{
			
			Message message = new Message();
	        message.what = RequestCodes.secondaryFailure;
	        message.obj = response.getMessage();
	        this.activity.codeHandler.sendMessage(message);
			
		}

	}
	
}
