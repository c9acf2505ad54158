/*
 * Runs the blocking community lookup on its own thread, because the API call cannot run on the UI
 * thread. It reports back only through accountHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 答题前查询用户小区信息，结果交给 AccountInfoHandler（success 带 ApiResponse，failure 带提示文字）
 */
class AccountInfoThread extends Thread {
	final WenjuanActivity activity;

	AccountInfoThread(WenjuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// user_id and com_id are static fields of WenjuanActivity, read at the moment the thread
		// runs rather than when it is created.
		ApiResponse response = activity.ihelperApi.getUserCommunity(WenjuanActivity.user_id,
				WenjuanActivity.com_id);
		Message msg = new Message();
		if (response.isSuccess()) {
			msg.what = RequestCodes.success;
			msg.obj = response;
		} else {
			msg.what = RequestCodes.failure;
			msg.obj = response.getMessage();
		}
		activity.accountHandler.sendMessage(msg);
	}
}
