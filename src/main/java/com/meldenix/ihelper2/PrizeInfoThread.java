/*
 * Calls receivePrize on a background thread with lastChances, the user id and the company id, and
 * posts the outcome to uiHandler as MSG_SUCCESS_SIXTH or MSG_FAIL_SIXTH. Both carry only the
 * response message string. lastChances holds the prize_id that YaoyiyaoHandler stored.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class PrizeInfoThread extends Thread {
	
	final DonghuYaoyiyaoActivity activity;
	
	PrizeInfoThread(DonghuYaoyiyaoActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.receivePrize(activity.lastChances, DonghuYaoyiyaoActivity.user_id, DonghuYaoyiyaoActivity.com_id);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_SUCCESS_SIXTH;
			msg.obj = response.getMessage();
			activity.uiHandler.sendMessage(msg);
		} else {
			Message msg = new Message();	
			msg.what = RequestCodes.MSG_FAIL_SIXTH;
			msg.obj = response.getMessage();
			activity.uiHandler.sendMessage(msg);
		}
	}
	

}
