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
		
		// Network call on a background thread. Success sends SUBMIT_SUCCESS with the message
		// string; otherwise SUBMIT_FAILURE carries the full response, which ActivationHandler does
		// not read.
		ApiResponse response = activity.nfcKaApi.sendActivationCode(activity,activity.cardNo,activity.cardMobile);
		
		if (response.isSuccess())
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
