package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class NfcCardSendCodeThread extends Thread
{
	final ActivationAccountActivity activity;

	NfcCardSendCodeThread(ActivationAccountActivity accountactivity){
		activity = accountactivity;
	}
	@Override
	public void run()
	{
		super.run();
		
		// Network call on a background thread. A failure sends SUBMIT_SUCCESS with the message
		// string; a success sends SUBMIT_FAILURE with the full response, which ActivationHandler does
		// not read.
		ApiResponse response = activity.nfcKaApi.requestSmsCode(activity,activity.cardNo,activity.mobile);
		
		if (!response.isSuccess())
		{
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_SUCCESS;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_FAILURE;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		}
	}
}
