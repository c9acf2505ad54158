/*
 * Loads the user's prize information for the static user_id on a worker thread and reports the
 * outcome to resultHandler with LOAD_SUCCESS or LOAD_FAIL.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.MessageCode;

class ChoujiangUserThread extends Thread {

	final DonghuChoujiangActivity activity;

	ChoujiangUserThread(DonghuChoujiangActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		ApiResponse apiResponse = activity.ihelperApi.getPrizeInfo(DonghuChoujiangActivity.user_id);
		if (apiResponse.isSuccess()) {

			Message msg = new Message();
			msg.what = MessageCode.LOAD_SUCCESS;
			// On success msg.obj is the whole ApiResponse, but on failure it is only the message
			// String, so the receiver must cast according to msg.what.
			msg.obj = apiResponse;

			activity.resultHandler.sendMessage(msg);
    	}else {

			Message msg = new Message();
			msg.what = MessageCode.LOAD_FAIL;
			String message = apiResponse.getMessage();
			msg.obj = message;
			activity.resultHandler.sendMessage(msg);
		}
	}

}
