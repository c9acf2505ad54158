/*
 * Sends the activity's current url to setSurfWifi for the static user_id off the UI thread. It
 * then posts MSG_DATA_SUCCESS with the whole ApiResponse, or MSG_DATA_FAILURE with its message, to
 * the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class WifiWebQueryThread extends Thread{
	final DongshengWifiWebActivity activity;
	
	WifiWebQueryThread(DongshengWifiWebActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run(){
		super.run();
		// url is read when the thread runs, so it is the last value that onPageStarted stored
		// before then.
		ApiResponse response = activity.ihelperApi.setSurfWifi(DongshengWifiWebActivity.user_id, activity.url);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.MSG_DATA_SUCCESS;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.MSG_DATA_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}

}
