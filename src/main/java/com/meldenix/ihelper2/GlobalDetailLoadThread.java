/*
 * Loads the coupon detail for activity.businessId and couponId off the UI thread, then posts the
 * result to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class GlobalDetailLoadThread extends Thread {

	
	final GlobalDetailActivity activity;
	
	GlobalDetailLoadThread(GlobalDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getGlobalCoupons(activity.businessId,activity.couponId);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_SUCCESS;
			// A success passes the whole ApiResponse, which GlobalDetailHandler casts back to read
			// its data; a failure passes just the message string.
			msg.obj = response;
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
