/*
 * Shows a progress dialog on the activity when message code 0x112 arrives; every other code is
 * ignored.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x112: {
			activity.showProgressDialog(activity, "正在加载首页");
			break;
		}
		}
	}
}
