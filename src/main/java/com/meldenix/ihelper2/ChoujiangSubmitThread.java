/*
 * Reports the drawn prize to the server on a worker thread. It calls addPrize with the static
 * user_id and activity.prizeCode, which must already be chosen, and posts SUBMIT_SUCCESS or
 * SUBMIT_FAILURE to resultHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ChoujiangSubmitThread extends Thread {

	final DonghuChoujiangActivity activity;

	ChoujiangSubmitThread(DonghuChoujiangActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		ApiResponse apiResponse = activity.ihelperApi.addPrize(DonghuChoujiangActivity.user_id,activity.prizeCode);
		// Both outcomes carry the server's message text as a String in msg.obj, so the handler can
		// show it either way.
		if (apiResponse.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_SUCCESS;
			String message = apiResponse.getMessage();
			msg.obj = message;

			activity.resultHandler.sendMessage(msg);
    	}else {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_FAILURE;
			String message = apiResponse.getMessage();
			msg.obj = message;

			activity.resultHandler.sendMessage(msg);
		}
	}

}
