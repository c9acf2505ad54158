/*
 * Requests the activity info for activityId on a background thread and posts the result to
 * uiHandler. A success sends MSG_SUCCESS with the whole ApiResponse, which YaoyiyaoHandler parses
 * into remaining chances and page details; a failure sends MSG_FAIL with the message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ShakeDrawThread extends Thread {
	
	final DonghuYaoyiyaoActivity activity;
	
	ShakeDrawThread(DonghuYaoyiyaoActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {
		super.run();
				
		ApiResponse response = activity.ihelperApi.getActivityInfo(activity.activityId, DonghuYaoyiyaoActivity.user_id, DonghuYaoyiyaoActivity.com_id);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_SUCCESS;
			msg.obj = response;
			activity.uiHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_FAIL;
			msg.obj = response.getMessage();
			activity.uiHandler.sendMessage(msg);
		}
	}
	
}
