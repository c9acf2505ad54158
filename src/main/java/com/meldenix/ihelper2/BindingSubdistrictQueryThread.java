/*
 * Fetches the user's community binding on a worker thread using the static user_id and com_id of
 * BindingSubdistrictActivity. It posts the result to activity.handler: the whole ApiResponse on
 * success, or only its message text on failure.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BindingSubdistrictQueryThread extends Thread {
	final BindingSubdistrictActivity activity;

	BindingSubdistrictQueryThread(BindingSubdistrictActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		ApiResponse r = activity.ihelperApi.getUserCommunity(BindingSubdistrictActivity.user_id, BindingSubdistrictActivity.com_id);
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
