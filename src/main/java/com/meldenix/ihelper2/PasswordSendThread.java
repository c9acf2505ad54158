/*
 * Asks the server to send an SMS verification code for the activity's mobile and card number off
 * the UI thread, then posts MSG_DATA_SUCCESS or MSG_DATA_FAILURE with the server message to
 * codeHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class PasswordSendThread extends Thread
{
	final DongshengPasswordActivity activity;

	PasswordSendThread(DongshengPasswordActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		super.run();
		// Argument order is mobile, then card number, unlike checkVerifyCode.
		ApiResponse response = activity.ihelperApi.sendVerifyCode(activity.mobile, activity.cardNo);
		if (response.isSuccess())
		{
			Message msg = new Message();
			// These codes differ from the MSG_SUCCESS/MSG_FAILURE pair that PasswordVerifyThread
			// sends to handler, which keeps the two flows apart.
			msg.what = RequestCodes.MSG_DATA_SUCCESS;
			msg.obj = response.getMessage();
			activity.codeHandler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = RequestCodes.MSG_DATA_FAILURE;
			msg.obj = response.getMessage();
			activity.codeHandler.sendMessage(msg);
		}
	}
}
