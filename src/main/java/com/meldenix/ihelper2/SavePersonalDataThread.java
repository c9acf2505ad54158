/*
 * Sends the six profile fields and the static user id to editUserInfo on a worker thread. Both
 * outcomes post only the server message string to uiHandler, as COMMIT_SUCCESS or COMMIT_FAILURE.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

// 提交个人数据到服务器线程
class SavePersonalDataThread extends Thread {
	final PersonalDataActivity	activity	;
	SavePersonalDataThread( PersonalDataActivity	activity	)
	{
		super();
		this.activity=activity;
	}
	@Override
	public void run() {
		super.run();
		// The profile fields are read when run executes, so they must be set before start. The
		// handler later passes the same nickname to setNickname on success.
		ApiResponse resp = activity.ihelperApi.editUserInfo(activity.nickname, activity.sex, activity.job, activity.hobbies, activity.contact, activity.address, PersonalDataActivity.user_id);
		if(resp.isSuccess()){
			Message msg=new Message();
			msg.what=RequestCodes.COMMIT_SUCCESS;
			String returnData=resp.getMessage();
			msg.obj = returnData;
			activity.uiHandler.sendMessage(msg);
		}else{
			Message msg=new Message();
			msg.what=RequestCodes.COMMIT_FAILURE;
			msg.obj = resp.getMessage();
			activity.uiHandler.sendMessage(msg);
		}
	}
}
