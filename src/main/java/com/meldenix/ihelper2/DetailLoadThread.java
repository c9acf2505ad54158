/*
 * Fetches the menu for activity.cateId, with the static com_id and user_id, on a worker thread and
 * hands the result to activity.handler. Success sends the whole ApiResponse and failure only its
 * message String, which is what DetailDataHandler casts for each code.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class DetailLoadThread extends Thread {

	final DonghuShdjDetailActivity activity;

	DetailLoadThread(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		super();
		activity = donghuShdjDetailActivity;
	}

	public void run() {
		super.run();
		ApiResponse apiResponse = activity.ihelperApi.getStoreMenuListByCategory(activity.cateId, DonghuShdjDetailActivity.com_id, DonghuShdjDetailActivity.user_id);
		if(apiResponse.isSuccess()){

			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_SUCCESS;
			msg.obj = apiResponse;

			activity.handler.sendMessage(msg);
    	} else {

			Message msg = new Message();
			msg.what = RequestCodes.REQUEST_FAILURE;
			String message = apiResponse.getMessage();
			msg.obj = message;
			activity.handler.sendMessage(msg);
		}
	}

}
