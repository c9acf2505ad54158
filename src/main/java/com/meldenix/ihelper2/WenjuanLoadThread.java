package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 加载数据
 */
class WenjuanLoadThread extends Thread
{
	final WenjuanActivity activity;

	WenjuanLoadThread(WenjuanActivity wenjuanActivity){
		activity = wenjuanActivity;
	}

	@Override
	public void run()
	{
		super.run();
		
		// Runs off the UI thread and reports to submitHandler. Success carries the whole
		// ApiResponse and failure only its message string, so the handler must cast by code.
		ApiResponse response = activity.ihelperApi.getComQuestion(WenjuanActivity.com_id,WenjuanActivity.user_id);
		
		if (response.isSuccess())
		{
			Message msg = new Message();
			msg.what = RequestCodes.success;
			msg.obj = response;
			activity.submitHandler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = RequestCodes.failure;
			msg.obj = response.getMessage();
			activity.submitHandler.sendMessage(msg);
		}
	}
}
