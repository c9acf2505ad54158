/*
 * Submits a store service order on a background thread, building it from the reservation
 * activity's static ids and its chosen category, service, time and four pending values. It then
 * posts SUBMIT_SUCCESS with the whole response, or SUBMIT_FAILURE with only the response message,
 * to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ReservationCommitThread extends Thread {
	final ServicesReservationActivity activity;

	ReservationCommitThread(ServicesReservationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		// The four pending values here hold the name and address fields that
		// ServicesReservationHandler copied from the user lookup.
		ApiResponse response = activity.ihelperApi.createStoreServiceOrder(ServicesReservationActivity.com_id,
				activity.reservationTypeId, activity.serviceId,
				activity.selectedTime, ServicesReservationActivity.user_id,
				activity.pendingStyle, activity.pendingService,
				activity.pendingDate, activity.pendingTime);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_SUCCESS;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
