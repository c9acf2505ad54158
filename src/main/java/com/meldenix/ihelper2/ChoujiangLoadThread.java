/*
 * Fetches the activity list for ChoujiangActivity's static user_id and com_id away from the main
 * thread. It posts SUCCESS with the whole ApiResponse, or FAILURE with its message text, to
 * activity.handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ChoujiangLoadThread extends Thread {
	final ChoujiangActivity activity;
	
	ChoujiangLoadThread(ChoujiangActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		// user_id and com_id are read when the thread runs, not when it is created.
		ApiResponse response = activity.ihelperApi.getActivitiesList(ChoujiangActivity.user_id, ChoujiangActivity.com_id);
		if(response.isSuccess()){
    		Message message = new Message();
    		message.what = RequestCodes.SUCCESS;
    		message.obj = response;
    		activity.handler.sendMessage(message);
    	}else{
    		Message message = new Message();
    		message.what = RequestCodes.FAILURE;
    		message.obj = response.getMessage();
    		activity.handler.sendMessage(message);
    	}
	}
}
