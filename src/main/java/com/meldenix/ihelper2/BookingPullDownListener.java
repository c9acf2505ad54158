package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * Reacts to a pull-down on the booking list by starting a BookingInquiryPendingRefreshTask.
 */
class BookingPullDownListener implements OnRefreshListener {

	final BookingInquiryActivity activity;

	BookingPullDownListener(BookingInquiryActivity bookingactivity) {
		activity = bookingactivity;
	}

	@Override
	public void onRefresh() {
		// Built anew for every pull, since an AsyncTask instance runs only once.
		new BookingInquiryPendingRefreshTask(activity).execute(new Void[0]);
	}
}
