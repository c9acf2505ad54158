/*
 * Sends the form values held in the activity's name, community, building, unit and room fields,
 * with the static user ids, to editUserCommunity on a worker thread. It then posts SUBMIT_SUCCESS
 * or SUBMIT_FAILURE with the response message to activity.handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BindingSubdistrictSubmitThread extends Thread {
	final BindingSubdistrictActivity activity;

	BindingSubdistrictSubmitThread(BindingSubdistrictActivity activity) {
		this.activity = activity;
	}
	
	@Override public void run() {
		super.run();
		// The activity fields must be filled before start(), because they are read here off the UI
		// thread.
		ApiResponse r = activity.ihelperApi.editUserCommunity(activity.name, activity.community, activity.building, activity.unit, activity.room, BindingSubdistrictActivity.user_id, BindingSubdistrictActivity.com_id);
		if (r.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_SUCCESS;
			msg.obj = r.getMessage();
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_FAILURE;
			msg.obj = r.getMessage();
			activity.handler.sendMessage(msg);
		}
		
	}

}
