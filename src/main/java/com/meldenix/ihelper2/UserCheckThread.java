/*
 * Looks up the user's community record on a background thread using the static user_id and com_id.
 * It posts USER_SUCCESS with the full response, or USER_FAILURE with only the message.
 * ServicesReservationHandler then checks the "invalid" flag to decide between submitting the order
 * and opening the information form.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class UserCheckThread extends Thread {
	final ServicesReservationActivity activity;

	UserCheckThread(ServicesReservationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		ApiResponse response = this.activity.ihelperApi.getUserCommunity(ServicesReservationActivity.user_id,
				ServicesReservationActivity.com_id);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.USER_SUCCESS;
			msg.obj = response;
			this.activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.USER_FAILURE;
			msg.obj = response.getMessage();
			this.activity.handler.sendMessage(msg);
		}
	}
}
