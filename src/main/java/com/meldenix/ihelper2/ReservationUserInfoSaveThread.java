/*
 * Background thread that saves the reservation contact details and reports back to the activity's
 * handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Sends the name, building, unit and room held by the activity, with an empty string as the second
 * argument. Both outcomes post only the message text.
 */
class ReservationUserInfoSaveThread extends Thread {
	final ServicesReservationInformationActivity activity;

	ReservationUserInfoSaveThread(ServicesReservationInformationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		// The fields are read when the thread runs, so edits made after start() but before this
		// point are included. user_id and com_id are static fields of the activity class.
		ApiResponse response = this.activity.ihelperApi.editUserCommunity(
				this.activity.userName, "", this.activity.building,
				this.activity.unit, this.activity.room, ServicesReservationInformationActivity.user_id,
				ServicesReservationInformationActivity.com_id);
		// The handler tells the outcomes apart only by what, because obj is a String in both
		// cases.
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.USER_SUCCESS;
			msg.obj = response.getMessage();
			this.activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.USER_FAILURE;
			msg.obj = response.getMessage();
			this.activity.handler.sendMessage(msg);
		}
	}
}
