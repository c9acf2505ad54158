/*
 * Loads all comments for the store id, held in a static field of AllCommentsActivity, off the main
 * thread. It posts REQUEST_SUCCESS with the full response, or REQUEST_FAILURE with just its
 * message, to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

/**
 * 取评论数据线程
 */
class FetchCommentsThread extends Thread {

	final AllCommentsActivity activity;

	FetchCommentsThread(AllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse response = activity.ihelperApi.getStoreComments(AllCommentsActivity.store_id);
		if (response.isSuccess()) {
			Message msg = new Message();
			// 成功返回
			msg.what = RequestCodes.REQUEST_SUCCESS;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			// 返回错误信息
			msg.what = RequestCodes.REQUEST_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}

	}
}
