/*
 * Reports the bound card to the ihelper server off the main thread. Card number, mobile, user,
 * company and card type id and name go to bindDsCard. Either outcome posts the response's message
 * text to the activity's handler, tagged CALLBACK_SUCCESS or CALLBACK_FAILURE.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

/**
 * 回调ihelper服务器线程
 */
class SubmitCardThread extends Thread {

	final ActivationCodeActivity activity;

	SubmitCardThread(ActivationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse code = activity.ihelperApi.bindDsCard(activity.card_no, activity.cardMobile,
				activity.user_id, activity.com_id, activity.CardTypeID, activity.CardTypeName);
		if (code.isSuccess()) {
			Message msg = new Message();
			// 成功返回
			msg.what = RequestCodes.CALLBACK_SUCCESS;
			msg.obj = code.getMessage();
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			// 返回错误信息
			msg.what = RequestCodes.CALLBACK_FAILURE;
			msg.obj = code.getMessage();
			activity.handler.sendMessage(msg);
		}

	}
}
