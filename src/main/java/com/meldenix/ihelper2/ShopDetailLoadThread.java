/*
 * Loads the store detail for BusinessOnlineShopDetailActivity's static store_id and user_id away
 * from the main thread. It posts SUCCESS with the ApiResponse, or FAILURE with its message, to
 * activity.handler, using the codes ShopDetailHandler checks.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ShopDetailLoadThread extends Thread {
	final BusinessOnlineShopDetailActivity activity;
	ShopDetailLoadThread(BusinessOnlineShopDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getStoreDetail(BusinessOnlineShopDetailActivity.store_id, BusinessOnlineShopDetailActivity.user_id);
		if(response.isSuccess()){
    		// Message.obtain takes a Message from the shared pool instead of allocating a new one.
    		Message message = Message.obtain();
    		message.what = RequestCodes.SUCCESS;
    		message.obj = response;
    		activity.handler.sendMessage(message);
    	}else{
    		Message message = Message.obtain();
    		message.what = RequestCodes.FAILURE;
    		message.obj = response.getMessage();
    		activity.handler.sendMessage(message);
    	}
	}
}
