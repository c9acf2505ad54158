/*
 * Fetches the community questionnaire on a background thread for the static com_id and user_id.
 * The outcome is posted to activity.submitHandler: success carries the whole ApiResponse, failure
 * carries only its message String.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 加载问卷调查列表
 *
 */
class SurveyLoadThread extends Thread {
	final WenjuanActivity activity;

	SurveyLoadThread(WenjuanActivity activity) {
        super();
        this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
        // This call runs on this thread, so the network request stays off the UI thread.
        ApiResponse response = activity.ihelperApi.getComQuestion(WenjuanActivity.com_id,
                WenjuanActivity.user_id);
        if (response.isSuccess()) {
            // The obj types match what the handlers cast: ApiResponse for success and String for
            // failure.
            Message msg = new Message();
            msg.what = RequestCodes.success;
            msg.obj = response;
            activity.submitHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = RequestCodes.failure;
            msg.obj = response.getMessage();
            activity.submitHandler.sendMessage(msg);
        }
	}
}
