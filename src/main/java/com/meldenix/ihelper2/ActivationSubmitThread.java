/*
 * Binds the card on a background thread with the activity's card number and mobile and its static
 * user, company and card-type fields. It then posts ACTIVATE_SUCCESS or ACTIVATE_FAILURE, both
 * carrying the response message string, to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ActivationSubmitThread extends Thread
{
	final ActivationAccountActivity activity;
	
	ActivationSubmitThread(ActivationAccountActivity activationaccountactivity){
		activity = activationaccountactivity;
	}
	@Override
	public void run()
	{
		super.run();
		
		ApiResponse response = activity.ihelperApi.bindDsCard(activity.cardNo, activity.mobile, ActivationAccountActivity.user_id,ActivationAccountActivity.com_id,ActivationAccountActivity.CardTypeID,ActivationAccountActivity.CardTypeName);
		
		if (response.isSuccess())
		{
			Message msg = new Message();
			msg.what = RequestCodes.ACTIVATE_SUCCESS;
			msg.obj = response.getMessage();
			// Views are touched only by the handler, on its own thread, not by this worker.
			activity.handler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = RequestCodes.ACTIVATE_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
		
	}
	
}
