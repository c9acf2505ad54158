/*
 * Fetches the user's community record on a worker thread and posts it to the activity's handler,
 * where PerfectInfoHandler-style code reads it. Success sends the whole ApiResponse as
 * RESULT_DATA, and failure sends only the message string as RESULT_ERROR.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class LoadUserInfoThread extends Thread {
	final PerfectInformationActivity	activity	;
	LoadUserInfoThread( PerfectInformationActivity 	activity )
	{
		super();
		this.activity=activity;
	}

	@Override
	public void run() {
		super.run();
		// Both ids are static fields of PerfectInformationActivity, read when the thread runs
		// rather than when it is constructed.
		ApiResponse resp = activity.ihelperApi.getUserCommunity(PerfectInformationActivity.user_id, PerfectInformationActivity.com_id);
		if(resp.isSuccess()){
			Message msg=new Message();
			msg.what=RequestCodes.RESULT_DATA;
			msg.obj = resp;
			activity.handler.sendMessage(msg);
		}else{
			Message msg=new Message();
			msg.what=RequestCodes.RESULT_ERROR;
			msg.obj = resp.getMessage();
			activity.handler.sendMessage(msg);
		}
	}

}
