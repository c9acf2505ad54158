/*
 * Requests the prize for activityId on a background thread. A success posts MSG_SUCCESS_SECOND
 * with the whole ApiResponse, which YaoyiyaoHandler turns into the prize fields and dialog; a
 * failure posts MSG_FAIL_SECOND with the message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ShakeResultThread extends Thread {
	
	final DonghuYaoyiyaoActivity activity;
	
	ShakeResultThread(DonghuYaoyiyaoActivity activity) {
		super();
		this.activity = activity;
	}
	

	@Override
	public void run() {
		super.run();
						
		ApiResponse response = activity.ihelperApi.getPrize(activity.activityId, DonghuYaoyiyaoActivity.user_id, DonghuYaoyiyaoActivity.com_id);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_SUCCESS_SECOND;
			msg.obj = response;
			activity.uiHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_FAIL_SECOND;
			msg.obj = response.getMessage();
			activity.uiHandler.sendMessage(msg);
		}
	}

}
