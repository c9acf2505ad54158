/*
 * Places a bill-payment order on a worker thread from the region, provider, amount and account
 * fields that BlurDetailHandler and the screen filled in, plus the device's local IP and a random
 * number. It posts ORDER_SUCCESS with the whole response, or ORDER_FAILURE with its message.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BlurDetailOrderThread extends Thread {
	final BlurDetailActivity activity;

	BlurDetailOrderThread(BlurDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		String ranNum;
		// Math.random()*9000+1000 lies in [1000, 10000) and is turned into text with its fraction
		// kept, so the value sent looks like 4821.337... rather than a four-digit integer.
		ranNum=new StringBuilder(String.valueOf(Math.random()*9000+1000)).toString();
		ApiResponse r = activity.ihelperApi.createPayLifeOrder(
				BlurDetailActivity.user_id, activity.itemId, activity.cityId, activity.cityName,
				activity.provinceId, activity.provinceName,
				activity.proId, activity.proName,
				BlurDetailActivity.getLocalIp(), activity.scale,
				activity.ownerName, activity.userNumber, ranNum);
		if (r.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.ORDER_SUCCESS;
			msg.obj = r;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.ORDER_FAILURE;
			msg.obj = r.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
