/*
 * Submits a store service order on a background thread for the reservation information activity.
 * It posts SUBMIT_SUCCESS with the full response, or SUBMIT_FAILURE with only the message string,
 * to that activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ReservationInfoCommitThread extends Thread {
	final ServicesReservationInformationActivity activity;

	ReservationInfoCommitThread(ServicesReservationInformationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		// Passes the user name, building, unit and room in the same argument slots where
		// ReservationCommitThread passes its four pending values.
		ApiResponse response = this.activity.ihelperApi.createStoreServiceOrder(ServicesReservationInformationActivity.com_id,
				this.activity.cateId, this.activity.productId,
				this.activity.regTime, ServicesReservationInformationActivity.user_id,
				this.activity.userName, this.activity.building, this.activity.unit,
				this.activity.room);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_SUCCESS;
			msg.obj = response;
			this.activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_FAILURE;
			msg.obj = response.getMessage();
			this.activity.handler.sendMessage(msg);
		}
	}
}
