/*
 * Submits one store comment, with the activity's four sub-scores and text, off the main thread.
 * Store, user, company and mobile come from static fields of AddCommentActivity. The response goes
 * to the activity's handler as REQUEST_SUCCESS with the full response, or REQUEST_FAILURE with
 * only its message.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

/**
 * 线程类
 */
class AddCommentThread extends Thread {

	final AddCommentActivity activity;

	AddCommentThread(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse response = activity.ihelperApi.addStoreComment(AddCommentActivity.store_id, AddCommentActivity.user_id,
				AddCommentActivity.com_id, activity.tasteScore, activity.serviceScore, activity.environmentScore,
				activity.facilitiesScore, activity.comment,
				AddCommentActivity.mobile);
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
