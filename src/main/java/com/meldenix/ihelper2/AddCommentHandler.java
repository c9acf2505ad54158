/*
 * Shows the outcome of AddCommentThread. Both branches dismiss the progress dialog first. A
 * failure toasts the server's message and keeps the screen open; a success toasts a fixed
 * confirmation and closes the comment screen.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 发表评论主线程
 */
class AddCommentHandler extends Handler {

	final AddCommentActivity activity;

	AddCommentHandler(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == RequestCodes.REQUEST_FAILURE) { // 网络异常错误信息
			activity.dismissDialog();

			// 返回错误信息
			String msg1 = (String) msg.obj;

			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();

		} else if (msg.what == RequestCodes.REQUEST_SUCCESS) {
			activity.dismissDialog();


			Toast.makeText(activity, "发表评论成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		}

	}
}
