/*
 * Fetches the hotel list on a background thread, using the activity's static company id,
 * coordinates and user id, then hands the outcome to the activity's uiHandler. A success posts
 * MSG_SUCCESS with the whole ApiResponse, and a failure posts MSG_FAIL with only the response
 * message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class HotelListThread extends Thread {
	
	final DongshengJiudianActivity activity;
	
	HotelListThread(DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}
	

	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getHotelSpecial(DongshengJiudianActivity.com_id, DongshengJiudianActivity.longitude,
				DongshengJiudianActivity.latitude, DongshengJiudianActivity.user_id);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_SUCCESS;
			msg.obj = response;
			activity.uiHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.MSG_FAIL;
			msg.obj = response.getMessage();
			activity.uiHandler.sendMessage(msg);
		}
	}
	

}
