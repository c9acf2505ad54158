/*
 * Fetches the service categories for the activity's com_id on a background thread. It posts
 * LOAD_SUCCESS with the full response, or LOAD_FAILURE with only the message, so the JSON is
 * parsed on the handler's thread.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ServicesFetchThread extends Thread {
	final ServicesReservationActivity activity;

	ServicesFetchThread(ServicesReservationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		ApiResponse response = this.activity.ihelperApi.getStoreServices(ServicesReservationActivity.com_id);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_SUCCESS;
			msg.obj = response;
			this.activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_FAILURE;
			msg.obj = response.getMessage();
			this.activity.handler.sendMessage(msg);
		}
	}
}
