/*
 * Loads the services of activity.cateName for the static com_id off the UI thread. It posts
 * ACTION_SUCCESS with the whole ApiResponse, which HomeApplianceRepairHandler parses, or
 * ACTION_FAILURE with the message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class HomeApplianceRepairLoadThread extends Thread {

	
	final HomeApplianceRepairActivity activity;
	
	HomeApplianceRepairLoadThread(HomeApplianceRepairActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getService(activity.cateName, HomeApplianceRepairActivity.com_id);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.ACTION_SUCCESS;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.ACTION_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
