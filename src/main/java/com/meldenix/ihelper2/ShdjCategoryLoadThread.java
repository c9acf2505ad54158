/*
 * Requests the category list for BusinessShdjActivity's static store_id and user_id away from the
 * main thread. It posts SUCCESS with the ApiResponse, or FAILURE with its message, to
 * activity.handler, using the same codes ShdjCategoryHandler checks.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ShdjCategoryLoadThread extends Thread {
	final BusinessShdjActivity activity;
	
	ShdjCategoryLoadThread(BusinessShdjActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		ApiResponse response = this.activity.ihelperApi.getStoreCategoryList(BusinessShdjActivity.store_id,BusinessShdjActivity.user_id);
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
