/*
 * Activates the card account off the main thread, using the activity's card number, mobile,
 * password and activation code. An unsuccessful response is posted as REQUEST_SUCCESS with only
 * its message; a successful one is posted as REQUEST_FAILURE with the full response.
 * ActivationCodeHandler reads the codes in that same sense.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

/**
 * 绑卡线程
 */
class CardBindThread extends Thread {

	final ActivationCodeActivity activity;

	CardBindThread(ActivationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		ApiResponse code = activity.nfcKaApi.activateAccount(activity, activity.card_no, activity.cardMobile, activity.password, activity.activationCode);
		if (!code.isSuccess()) {
			Message msg = new Message();
			// 返回信息文字
			msg.what = RequestCodes.REQUEST_SUCCESS;
			msg.obj = code.getMessage();
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			// 返回完整结果
			msg.what = RequestCodes.REQUEST_FAILURE;
			msg.obj = code;
			activity.handler.sendMessage(msg);
		}

	}
}
