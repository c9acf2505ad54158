/*
 * Sends the community form fields, with the static user and community ids, to editUserCommunity on
 * a worker thread. Both outcomes post only the server message string to handler, as COMMIT_SUCCESS
 * or COMMIT_FAILURE. PerfectInfoHandler toasts that string and finishes the screen on success.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class SavePerfectInfoThread extends Thread {
	final PerfectInformationActivity	activity	;
	SavePerfectInfoThread( PerfectInformationActivity	activity	)
	{
		super();
		this.activity=activity;
	}
	@Override
	public void run() {
		super.run();
		// The name, community, building, unit and room fields are read when run executes, so the
		// activity must fill them before starting the thread.
		ApiResponse resp = activity.ihelperApi.editUserCommunity(activity.name, activity.community, activity.building,
				activity.unit, activity.room, PerfectInformationActivity.user_id, PerfectInformationActivity.com_id);
		if(resp.isSuccess()){
			Message msg=new Message();
			msg.what=RequestCodes.COMMIT_SUCCESS;
			String returnData=resp.getMessage();
			msg.obj = returnData;
			activity.handler.sendMessage(msg);
		}else{
			Message msg=new Message();
			msg.what=RequestCodes.COMMIT_FAILURE;
			msg.obj = resp.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
