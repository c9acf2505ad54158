/*
 * Runs the withdraw call on AccountActivity's ihelperApi away from the calling thread and leaves
 * all display work to the activity's handler2. It must be started with start(), not run(), for the
 * blocking call to stay off the main thread.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Posts DATA with the ApiResponse, or ERROR with its message string, to the activity's handler2.
 */
class AccountLoadThread extends Thread {
	final AccountActivity activity;
	
	AccountLoadThread(AccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		// Blocking network call; isSuccess is called on the result directly, so withdraw is
		// expected to return a non-null response.
		ApiResponse response = this.activity.ihelperApi.withdraw();
		if(response.isSuccess()){
			Message message = new Message();
	    	message.what = RequestCodes.DATA;
	    	message.obj = response;
	    	activity.handler2.sendMessage(message);
		}else{
			Message message = new Message();
	    	message.what = RequestCodes.ERROR;
	    	message.obj = response.getMessage();
	    	activity.handler2.sendMessage(message);
		}
	}
}
