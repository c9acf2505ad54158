/*
 * Receives the result of the SMS-code check. Both outcomes close the progress dialog. A failure
 * toasts the server message, while a success opens DongshengPasswordResetActivity with the mobile,
 * card number and SMS code as the "phone", "no" and "smsExtCode" extras.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class PasswordSmsHandler extends Handler{
	final DongshengPasswordActivity activity;
	PasswordSmsHandler(DongshengPasswordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.MSG_FAILURE) {
			activity.dismissDialog();
			String obj = (String) msg.obj;
			Toast.makeText(activity, obj, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.MSG_SUCCESS) {
			activity.dismissDialog();
			Intent intent = new Intent(activity,DongshengPasswordResetActivity.class);
			intent.putExtra("phone", activity.mobile);
			intent.putExtra("no", activity.cardNo);
			intent.putExtra("smsExtCode", activity.smsCode);
			activity.startActivity(intent);
		}
	}
}
