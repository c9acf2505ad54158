/*
 * Uploads the user's portrait on a worker thread through the activity's postRequest and posts the
 * server message to uiHandler, as PORTRAIT_SUCCESS or PORTRAIT_FAILURE.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class UploadPortraitThread extends Thread {
	final PersonalDataActivity	activity	;
	UploadPortraitThread( PersonalDataActivity	activity	)
	{
		super();
		this.activity=activity;
	}
	@Override
	public void run() {
		super.run();
		// headImageBase64 is read when the thread runs, so it must be set first. On success,
		// PersonalDataHandler records roundedHeadImageBase64 instead.
		ApiResponse resp = activity.postRequest("update_user_portrait", PersonalDataActivity.user_id, activity.headImageBase64);
		if(resp.isSuccess()){
			Message msg=new Message();
			msg.what=RequestCodes.PORTRAIT_SUCCESS;
			msg.obj = resp.getMessage();
			activity.uiHandler.sendMessage(msg);
		}else{
			Message msg=new Message();
			msg.what=RequestCodes.PORTRAIT_FAILURE;
			msg.obj = resp.getMessage();
			activity.uiHandler.sendMessage(msg);
		}
	}
}
