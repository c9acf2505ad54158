package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * Reacts to a pull-up on the booking list by starting a BookingInquiryPendingLoadTask to append
 * the next page.
 */
class BookingPullUpListener implements OnLoadMoreListener {
	final BookingInquiryActivity activity;

	BookingPullUpListener(BookingInquiryActivity bookingactivity) {
		activity = bookingactivity;
	}

	public void onLoadMore() {
		// A new task per pull-up, as an AsyncTask cannot run twice.
		new BookingInquiryPendingLoadTask(activity).execute(new Void[0]);
	}

}
