/*
 * Requests the store ad list on a worker thread and posts the outcome to activity.handler. Success
 * carries the whole ApiResponse under COUPON_LIST_SUCCESS; failure carries only the message text
 * under COUPON_LIST_FAILURE, so the handler must cast each accordingly.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BusinessRequestThread extends Thread {

	final BusinessActivity activity;

	BusinessRequestThread(BusinessActivity businessactivity) {
		activity = businessactivity;
	}

	public void run() {
		super.run();
		ApiResponse apiResponse = null;
		// The category is compared only when com_id is 46, thanks to the short-circuit &&; only
		// that exact pair sends "homepage" as the last argument, and every other case sends an
		// empty string.
		if (BusinessActivity.com_id == 46 && activity.category.equals("预约商户")) {
			apiResponse = activity.ihelperApi.getStoreAdList(
					BusinessActivity.com_id, BusinessActivity.user_id, 0,
					BusinessActivity.longitude, BusinessActivity.latitude,
					"homepage");
		} else {
			apiResponse = activity.ihelperApi.getStoreAdList(
					BusinessActivity.com_id, BusinessActivity.user_id, 0,
					BusinessActivity.longitude, BusinessActivity.latitude, "");
		}
		// The response is used without a null check, so getStoreAdList must always return one.
		if (apiResponse.isSuccess()) {
			Message message = new Message();
			message.what = RequestCodes.COUPON_LIST_SUCCESS;
			message.obj = apiResponse;
			activity.handler.sendMessage(message);
		} else {
			// 发送错误提示
			Message message = new Message();
			message.what = RequestCodes.COUPON_LIST_FAILURE;
			message.obj = apiResponse.getMessage();
			activity.handler.sendMessage(message);
		}
	}

}
