/*
 * Runs the type-rate request off the UI thread and posts the outcome to the activity's
 * submitHandler. On success it sends SUCCESS with the whole ApiResponse; otherwise it sends
 * FAILURE with only the error text.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class CouponFetchThread extends Thread{

	final OrderFormActivity activity;
	
	CouponFetchThread(OrderFormActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();	
		// The ids are static fields read when run() starts, so they must be set before start().
		ApiResponse response = activity.ihelperApi.getDsTypeRate(OrderFormActivity.user_id, OrderFormActivity.store_id, OrderFormActivity.com_id);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.SUCCESS;
			msg.obj = response;		//把返回的数据带出去
			activity.submitHandler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.FAILURE;
			msg.obj = response.getError();		//把返回的数据带出去
			activity.submitHandler.sendMessage(msg);
		}
	}
}
