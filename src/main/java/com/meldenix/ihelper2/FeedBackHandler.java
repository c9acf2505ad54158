/*
 * Finishes a feedback submission on the handler's thread: both outcomes dismiss the progress
 * dialog. A failure toasts the server message, while a success shows a fixed thank-you dialog
 * instead of the server text.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class FeedBackHandler extends Handler {

	
	final FeedBackActivity activity;
	
	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==RequestCodes.REQUEST_FAILURE){
			activity.dismissDialog();
			String msg1 = (String)msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
		}else if(msg.what==RequestCodes.REQUEST_SUCCESS){
			activity.dismissDialog();
			activity.showCommitDialog("意见反馈","感谢您的意见，我们努力做到最好","确定");
		}
	}
}
