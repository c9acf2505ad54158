/*
 * Runs one article-list request for the current community and the named list. It then posts
 * exactly one LOAD_SUCCESS or LOAD_FAILURE message to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Fetches the list named activity.name off the UI thread for ServiceListHandler: the whole
 * response on success, the message text on failure.
 */
class ServiceListThread extends Thread {

	final ZzServiceSanjiActivity activity;

	ServiceListThread(ZzServiceSanjiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// This is a blocking call, which is why it runs on this thread and not the UI thread.
		// com_id is static on the activity.
		ApiResponse response = activity.ihelperApi.getArticleList(ZzServiceSanjiActivity.com_id, activity.name);
		Message msg = new Message();
		if (response.isSuccess()) {
			msg.what = RequestCodes.LOAD_SUCCESS;
			msg.obj = response;
		} else {
			msg.what = RequestCodes.LOAD_FAILURE;
			msg.obj = response.getMessage();
		}
		activity.handler.sendMessage(msg);
	}
}
