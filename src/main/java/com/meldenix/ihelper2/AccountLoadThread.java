package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Posts ACCOUNT_SUCCESS with the ApiResponse, or ACCOUNT_FAILURE with its message string, to the
 * activity's handler.
 */
class AccountLoadThread extends Thread {
	final AccountActivity activity;
	
	AccountLoadThread(AccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		ApiResponse response = this.activity.ihelperApi.getAccountInfo();
		if(response.isSuccess()){
			Message message = new Message();
	    	message.what = RequestCodes.ACCOUNT_SUCCESS;
	    	message.obj = response;
	    	activity.handler.sendMessage(message);
		}else{
			Message message = new Message();
	    	message.what = RequestCodes.ACCOUNT_FAILURE;
	    	message.obj = response.getMessage();
	    	activity.handler.sendMessage(message);
		}
	}
}
