package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class NfcCardCheckThread extends Thread
{
	
	final ActivationAccountActivity activity;
	
	NfcCardCheckThread(ActivationAccountActivity accountactivity){
		activity = accountactivity;
	}
	@Override
	public void run()
	{
		super.run();
		
		// Network call on a background thread. A failure sends LOAD_SUCCESS with the message string;
		// a success sends LOAD_FAILURE with the full response for ActivationHandler to read.
		ApiResponse response = activity.nfcKaApi.bindAccount(activity,activity.cardNo,activity.mobile);

		if (!response.isSuccess())
		{
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_SUCCESS;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_FAILURE;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		}
	}
}
