/*
 * Turns results that worker threads post for ActivationAccountActivity into actions on that
 * screen. The message code chooses the branch and the type of msg.obj. Some codes carry a string
 * that is only toasted. One carries an ApiResponse whose card type decides which request runs
 * next. The rest move on to ActivationCodeActivity or AccountActivity and close this screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.LoginInfo;
import com.meldenix.ihelper2.util.RequestCodes;

class ActivationHandler extends Handler
{
	
	final ActivationAccountActivity activity;
	
	ActivationHandler(ActivationAccountActivity accountactivity){
		activity = accountactivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Under this code msg.obj is a String, and under LOAD_FAILURE it is an ApiResponse, so a
		// sender must pair each code with the object type its branch casts to.
		if (msg.what == RequestCodes.LOAD_SUCCESS)
		{
			//请求不成功
			String errMsg = (String)msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		}
		else if (msg.what == RequestCodes.LOAD_FAILURE)
		{
			ApiResponse response = (ApiResponse)msg.obj;
			LoginInfo info = new LoginInfo();
			// The response data must itself be a LoginInfo or the cast throws ClassCastException.
			info = (LoginInfo)response.getData();
			int CardTypeID = info.getCardTypeId();
			
			activity.setCard_mobile(activity.mobile);

			// Type 0 requests an SMS code; type 1 loads merchant info before submitting the card;
			// type 2 only toasts. Any other value starts nothing, but the mobile and card number
			// are stored in every case.
			if (CardTypeID==0)
			{
				activity.sendCode();
			}
			else if (CardTypeID==1)
			{
				activity.getMerchantInfo();
				activity.submitCard();
			}
			else if (CardTypeID==2)
			{
				Toast.makeText(activity, "2=直接提示", Toast.LENGTH_SHORT).show();	
			}
			activity.setCard_no(activity.cardNo);
		}
		else if (msg.what == RequestCodes.SUBMIT_SUCCESS)
		{
			//请求不成功
			String errMsg = (String)msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		}
		else if (msg.what == RequestCodes.SUBMIT_FAILURE)
		{
			//激活码发送成功
			Toast.makeText(activity, "激活码发送成功", Toast.LENGTH_SHORT).show();
			//跳至输入激活码界面
			Intent intent2 = new Intent(activity, ActivationCodeActivity.class);
			// Mobile and status go to the code-entry screen so it continues the same card and
			// flow.
			intent2.putExtra("card_mobile",activity.mobile);
			intent2.putExtra("status", activity.status);
			activity.startActivity(intent2);
			activity.finish();
		}
		else if (msg.what == RequestCodes.ACTIVATE_FAILURE)
		{//请求不成功
			String errMsg = (String)msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		}
		else if (msg.what == RequestCodes.ACTIVATE_SUCCESS)
		{
			String errMsg = (String)msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();

			activity.setIf_allow(true);
			
			// Status 1 goes on to AccountActivity with the mobile; any other status just closes
			// this screen.
			if(activity.status==1){
				Intent intent = new Intent(activity,AccountActivity.class);
				intent.putExtra("card_mobile", activity.mobile);
				activity.startActivity(intent);
				activity.finish();
			}else{
				activity.finish();
			}
		}
	}
}
