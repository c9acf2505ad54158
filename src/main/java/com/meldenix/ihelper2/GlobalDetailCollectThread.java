/*
 * Sends the collect toggle for this item (activity.id, the static user_id and the type "global")
 * through updateUserAd off the UI thread. It posts the outcome, with the server message, to
 * activity.couponHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class GlobalDetailCollectThread extends Thread {

	
	final GlobalDetailActivity activity;
	
	GlobalDetailCollectThread(GlobalDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.updateUserAd(activity.id, GlobalDetailActivity.user_id, "global");
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_SUCCESS;
			msg.obj = response.getMessage();
			// This REQUEST_SUCCESS carries a String, while GlobalDetailHandler casts
			// REQUEST_SUCCESS objects to ApiResponse, so the two results go to separate handlers.
			activity.couponHandler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_FAILURE;
			msg.obj = response.getMessage();
			activity.couponHandler.sendMessage(msg);
		}
	}
}
