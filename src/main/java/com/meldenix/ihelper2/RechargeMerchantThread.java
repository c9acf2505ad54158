/*
 * Loads the recharge amounts for RechargeActivity.com_id off the UI thread. It posts QUERY_SUCCESS
 * with the full ApiResponse, or QUERY_FAILURE with its message string, to secondHandler, in the
 * shape RechargeHandler's query branches cast msg.obj to.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 查询缴费金额线程
 *
 */
class RechargeMerchantThread extends Thread {
	
	final RechargeActivity activity;

	RechargeMerchantThread(RechargeActivity rechargeActivity) {
		this.activity = rechargeActivity;
	}

	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getChargeList(RechargeActivity.com_id);
		if(response.isSuccess()){ //查询缴费金额成功
			Message msg1 = new Message();
			msg1.what = RequestCodes.QUERY_SUCCESS;
			msg1.obj = response;
			// 在UI线程中更新数据
			activity.secondHandler.sendMessage(msg1);

		} else{ //查询缴费金额失败
			Message msg2 = new Message();
			msg2.what = RequestCodes.QUERY_FAILURE;
			msg2.obj = response.getMessage();
			// 在主界面上显示错误信息
			activity.secondHandler.sendMessage(msg2);
		}
	}
}
