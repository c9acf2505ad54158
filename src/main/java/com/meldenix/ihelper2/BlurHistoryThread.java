/*
 * Requests the user's bill-payment orders for the static user_id off the UI thread. It posts
 * LOAD_SUCCESS with the whole response, or LOAD_FAILURE with its message text, to activity.handler
 * for BlurHistoryHandler to parse.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BlurHistoryThread extends Thread {
	final BlurHistoryActivity activity;

	BlurHistoryThread(BlurHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse r = activity.ihelperApi.getPayLifeOrderList(BlurHistoryActivity.user_id);
		if (r.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_SUCCESS;
			msg.obj = r;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_FAILURE;
			msg.obj = r.getMessage();
			activity.handler.sendMessage(msg);
		}
	}

}
