package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * Reacts to a pull-down on the booking list by starting a BookingInquiryDoneRefreshTask.
 */
class BookingPagePullDownListener implements OnRefreshListener {
	final BookingInquiryActivity activity;

	BookingPagePullDownListener(BookingInquiryActivity bookingactivity) {
		activity = bookingactivity;
	}

	public void onRefresh() {
		 // A new task is made for each refresh, since an AsyncTask instance can run only once.
		 new BookingInquiryDoneRefreshTask(activity).execute(new Void[0]);
	}

}
