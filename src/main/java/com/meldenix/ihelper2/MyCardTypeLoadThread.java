/*
 * Fetches the card list for MyCardTypeActivity's static user_id off the main thread and posts the
 * outcome to the activity's handler. Success sends the whole ApiResponse with MSG_SUCCESS; failure
 * sends only its message String with MSG_FAILURE, matching the casts MyCardTypeHandler makes.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class MyCardTypeLoadThread extends Thread {
	final MyCardTypeActivity activity;

	MyCardTypeLoadThread(MyCardTypeActivity mycardtypeactivity1) {
		activity = mycardtypeactivity1;
	}

	public void run() {
		super.run();
		ApiResponse json = activity.ihelperApi.getMyCardList(MyCardTypeActivity.user_id);
		if (json.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_SUCCESS;
			msg.obj = json;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_FAILURE;
			msg.obj = json.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
