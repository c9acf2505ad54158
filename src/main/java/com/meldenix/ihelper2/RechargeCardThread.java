package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 查询一卡通信息线程
 *
 */
class RechargeCardThread extends Thread {
	final RechargeActivity activity;

	RechargeCardThread(RechargeActivity rechargeActivity) {
		this.activity = rechargeActivity;
	}

	@Override
	public void run() {
		super.run();
		// Blocking card query, run off the UI thread. Failure sends only the message string, and
		// success sends the whole response.
		ApiResponse response = activity.nfcKaApi.queryAccount(activity, activity.card_no, activity.card_mobile);
		if(!response.isSuccess()){ //查询一卡通信息失败
			Message msg1 = new Message();
			msg1.what = RequestCodes.ACTION_SUCCESS;
			msg1.obj = response.getMessage(); //查询失败的提示
			// 在UI线程中更新数据
			activity.handler.sendMessage(msg1);

		} else{ //查询一卡通信息成功
			Message msg2 = new Message();
			msg2.what = RequestCodes.ACTION_FAILURE;
			msg2.obj = response;
			activity.handler.sendMessage(msg2);
		}
	}
}
