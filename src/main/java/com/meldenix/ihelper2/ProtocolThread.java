/*
 * Fetches the user service protocol on a background thread and posts the result to
 * RegisterActivity's resultHandler. On success obj is the full ApiResponse, and on failure obj is
 * only its message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ProtocolThread extends Thread {
	
	final RegisterActivity activity;

	ProtocolThread(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void run() {
		super.run();
		
		// This call blocks, so it runs here and not on the UI thread. The handler then delivers
		// the result on its own thread.
		ApiResponse response = this.activity.ihelperApi.getUserProtocol();
		
		if(response.isSuccess())
		{
	     	Message message = new Message();
	        message.what = RequestCodes.requestSuccess;
	        message.obj = response;
	        this.activity.resultHandler.sendMessage(message);
			
		}else{
			
			Message message = new Message();
	        message.what = RequestCodes.requestFailure;
	        message.obj = response.getMessage();
	        this.activity.resultHandler.sendMessage(message);
			
		}

	}
}
