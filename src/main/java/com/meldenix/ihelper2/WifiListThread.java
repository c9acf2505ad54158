/*
 * Fetches the user's Wi-Fi list with getSurfWifi off the UI thread. A success posts the whole
 * ApiResponse as msg.obj so the receiver can read its data; a failure posts only the message
 * string. Both go to timeoutHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class WifiListThread extends Thread{
	
	final DongshengWifiActivity activity;
	
	WifiListThread(DongshengWifiActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run(){
		super.run();
		ApiResponse response = activity.ihelperApi.getSurfWifi(DongshengWifiActivity.user_id);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.MSG_DATA_SUCCESS;
			msg.obj = response;
			activity.timeoutHandler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.MSG_DATA_FAILURE;
			msg.obj = response.getMessage();
			activity.timeoutHandler.sendMessage(msg);
		}
	}

}
