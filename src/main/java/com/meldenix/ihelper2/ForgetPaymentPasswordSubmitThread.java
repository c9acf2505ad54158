/*
 * Sends the payment-password reset off the UI thread and reports the outcome to the activity's
 * handler, as ACTION_SUCCESS with the response or as ACTION_FAILURE with the message.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ForgetPaymentPasswordSubmitThread extends Thread {

	
	final ForgetPaymentPasswordActivity activity;
	
	ForgetPaymentPasswordSubmitThread(ForgetPaymentPasswordActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		super.run();
		// user_id, store_id and mobile are static fields of the activity class, while the new
		// payment password and SMS code come from this instance.
		ApiResponse response = activity.ihelperApi.resetStoreOrderPassword(ForgetPaymentPasswordActivity.user_id, ForgetPaymentPasswordActivity.store_id, ForgetPaymentPasswordActivity.mobile, activity.newPaymentPassword,activity.smsCode);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.ACTION_SUCCESS;
			// On success the full response is attached, although ForgetPaymentPasswordHandler does
			// not read msg.obj for ACTION_SUCCESS.
			msg.obj = response;
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.ACTION_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
