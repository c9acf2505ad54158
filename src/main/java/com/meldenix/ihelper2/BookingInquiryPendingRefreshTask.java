/*
 * Handles a pull-down refresh of the booking list. After a two-second wait on a worker thread,
 * onPostExecute calls activity.loadServices on the UI thread and then ends the list's refreshing
 * state; the rows come from loadServices, not from the returned list.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.BookingItem;

import java.util.ArrayList;

class BookingInquiryPendingRefreshTask extends
		AsyncTask<Void, Void, ArrayList<BookingItem>> {

	final BookingInquiryActivity activity;

	BookingInquiryPendingRefreshTask(BookingInquiryActivity bookingactivity) {
		this.activity = bookingactivity;
	}

	protected ArrayList<BookingItem> fetchBookings(Void avoid[]) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException interruptedexception) {
		}
		return activity.firstList;
	}

	protected void refreshPending(ArrayList<BookingItem> arraylist) {
		activity.loadServices();

		activity.listView.onRefreshComplete();
		super.onPostExecute(arraylist);
	}

	@Override
	protected ArrayList<BookingItem> doInBackground(Void... aobj) {
		return fetchBookings(aobj);
	}

	@Override
	protected void onPostExecute(ArrayList<BookingItem> obj) {

		refreshPending(obj);
	}

}
