/*
 * Requests an SMS activation code for the activity's card number and mobile, off the main thread.
 * It posts SEND_CODE_FAILURE with the server message, or SEND_CODE_SUCCESS with the whole
 * response, to the activity's handler, which shows the result.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

/**
 * 激活码线程
 */
class ActivationRequestThread extends Thread {

	final ActivationCodeActivity activity;

	ActivationRequestThread(ActivationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse code = activity.nfcKaApi.requestSmsCode(activity, activity.card_no, activity.cardMobile);
		if (!code.isSuccess()) {
			Message msg = new Message();
			// 发送激活码返回错误信息
			msg.what = RequestCodes.SEND_CODE_FAILURE;
			msg.obj = code.getMessage();
			activity.handler.sendMessage(msg);
		} else {

			Message msg = new Message();
			// 发送激活码成功
			msg.what = RequestCodes.SEND_CODE_SUCCESS;
			msg.obj = code;
			activity.handler.sendMessage(msg);
		}

	}
}
