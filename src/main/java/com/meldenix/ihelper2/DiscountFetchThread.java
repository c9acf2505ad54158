package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Fetches the discount rate off the main thread and posts to discountHandler: RESULT_DATA with the
 * response, or RESULT_ERROR with its error text.
 */
class DiscountFetchThread extends Thread{

	final OrderFormActivity activity;
	
	DiscountFetchThread(OrderFormActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();	
		// The static store and user ids are read when the thread runs, so they must be set before
		// start.
		ApiResponse response = activity.ihelperApi.getDiscountRate(OrderFormActivity.store_id, OrderFormActivity.user_id);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.RESULT_DATA;
			msg.obj = response;		//把返回的数据带出去
			activity.discountHandler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.RESULT_ERROR;
			msg.obj = response.getError();		//把返回的数据带出去
			activity.discountHandler.sendMessage(msg);
		}
	}
}
