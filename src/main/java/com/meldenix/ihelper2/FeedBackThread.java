/*
 * Submits the user's feedback (user id, style and content read from the activity) off the UI
 * thread. It then posts REQUEST_SUCCESS or REQUEST_FAILURE, each carrying the server message
 * string, to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class FeedBackThread extends Thread {

	
	final FeedBackActivity activity;
	
	FeedBackThread(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		// The response is returned directly by the call, so its success flag can be checked on
		// this same thread.
		ApiResponse response = activity.ihelperApi.submitAppComplaint(activity.user_id, activity.style, activity.content);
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
