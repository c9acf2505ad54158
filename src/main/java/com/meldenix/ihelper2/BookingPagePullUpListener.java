package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * Reacts to a pull-up on the booking list by starting a BookingInquiryDoneLoadTask to append the
 * next page.
 */
class BookingPagePullUpListener implements OnLoadMoreListener {

	final BookingInquiryActivity activity;

	BookingPagePullUpListener(BookingInquiryActivity bookingactivity) {
		activity = bookingactivity;
	}

	public void onLoadMore() {
		// A fresh task each time, because an AsyncTask can execute only once.
		new BookingInquiryDoneLoadTask(activity).execute(new Void[0]);
	}

}
