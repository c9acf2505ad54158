/*
 * Receives the outcome posted for DongshengPasswordResetActivity. Both outcomes close the progress
 * dialog. A failure toasts the server message from msg.obj, while a success opens a confirmation
 * dialog with fixed strings and ignores msg.obj. Other codes do nothing.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class PasswordResetHandler extends Handler{
	final DongshengPasswordResetActivity activity;
	PasswordResetHandler(DongshengPasswordResetActivity activity) {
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
			activity.showCommitDialog("\u91cd\u7f6e\u652f\u4ed8\u5bc6\u7801", "\u4fee\u6539\u6210\u529f", "\u786e\u5b9a");
		}
	}
}
