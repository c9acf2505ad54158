/*
 * Submits the selected recharge amount off the UI thread and posts ACTION_SUCCESS with the full
 * ApiResponse, or ACTION_FAILURE with its message string, to secondHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 提交缴费请求线程
 *
 */
class RechargeSubmitThread extends Thread {
	final RechargeActivity activity;

	RechargeSubmitThread(RechargeActivity rechargeActivity) {
		this.activity = rechargeActivity;
	}

	
	@Override
	public void run() {
		super.run();
		// selectedAmount must be set to numeric text, because null or non-numeric text makes
		// parseFloat throw here and no message is sent. Example: "50" becomes 50.0f.
		float money = Float.parseFloat(activity.selectedAmount);
		ApiResponse response = activity.ihelperApi.chargeDsAccount(activity.com_id, RechargeActivity.user_id,money);
		if(response.isSuccess()){ //提交充值金额请求成功
			Message msg1 = new Message();
			msg1.what = RequestCodes.ACTION_SUCCESS;
			msg1.obj = response;
			activity.secondHandler.sendMessage(msg1);

		} else{ //提交充值金额请求失败
			Message msg2 = new Message();
			msg2.what = RequestCodes.ACTION_FAILURE;
			msg2.obj = response.getMessage();
			activity.secondHandler.sendMessage(msg2);
		}
	}
}
