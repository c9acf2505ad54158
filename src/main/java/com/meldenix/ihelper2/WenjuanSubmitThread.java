package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 提交数据
 */
class WenjuanSubmitThread extends Thread
{
	final WenjuanActivity activity;

	WenjuanSubmitThread(WenjuanActivity wenjuanActivity){
		activity = wenjuanActivity;
	}
	@Override
	public void run()
	{
		super.run();
		
		// Sends the answers for the current page. Both outcomes carry only the response message
		// string; the handler tells them apart by commitSuccess or commitFailure.
		ApiResponse response = activity.ihelperApi.addComQuestion(WenjuanActivity.com_id, 
				WenjuanActivity.user_id, activity.pageNo, activity.answerBuffer);
		
		if (response.isSuccess())
		{
			Message msg = new Message();
			msg.what = RequestCodes.commitSuccess;
			msg.obj = response.getMessage();
			activity.submitHandler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = RequestCodes.commitFailure;
			msg.obj = response.getMessage();
			activity.submitHandler.sendMessage(msg);
		}
	}
}
