/*
 * Fetches the profile for the static PersonalDataActivity.user_id on a worker thread and posts the
 * outcome to the activity's uiHandler. RESULT_DATA carries the whole ApiResponse, so the handler
 * can read its data. RESULT_ERROR carries only the message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

// 获取个人数据线程
class LoadPersonalDataThread extends Thread {
	final PersonalDataActivity	activity	;
	LoadPersonalDataThread( PersonalDataActivity	activity	)
	{
		super();
		this.activity=activity;
	}
	@Override
	public void run() {
		super.run();
		ApiResponse resp = activity.ihelperApi.getUserInfo(PersonalDataActivity.user_id);
		if(resp.isSuccess()){
			Message msg=new Message();
			msg.what=RequestCodes.RESULT_DATA;
			msg.obj = resp;
			activity.uiHandler.sendMessage(msg);
		}else{
			Message msg=new Message();
			msg.what=RequestCodes.RESULT_ERROR;
			msg.obj = resp.getMessage();
			activity.uiHandler.sendMessage(msg);
		}
	}
}
