/*
 * Handles each message of the forgot-password screen on the handler's thread. A successful code
 * send toasts the message, sets countdown to 60 and calls checkSmsCode. Each tick decrements the
 * counter and shows it on the button, and the finish message restores the resend label. A reset
 * failure toasts the message, while a reset success also closes the activity.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ForgetPasswordHandler extends Handler {

	
	final ForgetPasswordActivity activity;
	
	ForgetPasswordHandler(ForgetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==RequestCodes.REQUEST_FAILURE){
			String msg1 = (String)msg.obj;
			Toast.makeText(activity,msg1, Toast.LENGTH_SHORT).show();
		}else if(msg.what==RequestCodes.REQUEST_SUCCESS){
			String msg1 = (String)msg.obj;
			Toast.makeText(activity,msg1, Toast.LENGTH_SHORT).show();
			
			// The countdown runnable keeps ticking only while this value is above zero, so it is
			// set before checkSmsCode runs.
			activity.countdown = 60;
			activity.checkSmsCode();
		}else if(msg.what==RequestCodes.COUNTDOWN_TICK){
			activity.countdown--;
			activity.getCodeButton.setText(activity.countdown+"秒");
		}else if(msg.what==RequestCodes.COUNTDOWN_FINISH){
			activity.getCodeButton.setText("重新发送");
			// -1 keeps the counter below zero after the countdown ends, so a restarted runnable
			// loop would exit at once.
			activity.countdown = -1;
		}else if(msg.what==RequestCodes.ACTION_FAILURE){
			activity.dismissDialog();
			String msg1 = (String)msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();	
		}else if(msg.what==RequestCodes.ACTION_SUCCESS){
			// Setting -1 makes a countdown loop that is still running exit at its next check,
			// before the activity closes.
			activity.countdown = -1;
			activity.dismissDialog();
			// ACTION_SUCCESS carries the whole ApiResponse, unlike the other codes, which carry a
			// String.
			ApiResponse resp = (ApiResponse)msg.obj;
			
			String msg1 = resp.getMessage();
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();	
			activity.finish();
		}
	}
}
