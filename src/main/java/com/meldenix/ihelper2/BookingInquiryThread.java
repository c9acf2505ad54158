/*
 * Fetches the booking list on a worker thread and posts the result to activity.handler. A success
 * message carries the whole ApiResponse and a failure message only its message text;
 * BookingInquiryHandler casts to exactly these types.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BookingInquiryThread extends Thread {

	final BookingInquiryActivity activity;

	BookingInquiryThread(BookingInquiryActivity bookingactivity) {
		activity = bookingactivity;
	}

	public void run() {
		super.run();
		// The call runs on this thread, so it can block without stalling the UI; both ids are read
		// from static fields of the activity.
		ApiResponse apiResponse = activity.ihelperApi.searchStoreService(
				BookingInquiryActivity.com_id, BookingInquiryActivity.user_id);
		if (apiResponse.isSuccess()) {
			Message message = new Message();
			message.what = RequestCodes.requestSuccess;
			message.obj = apiResponse;
			activity.handler.sendMessage(message);
		} else {
			// 发送错误提示
			Message message = new Message();
			message.what = RequestCodes.requestFailure;
			message.obj = apiResponse.getMessage();
			activity.handler.sendMessage(message);
		}

	}
}
