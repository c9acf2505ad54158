/*
 * Appends the next page of up to 15 booking rows from activity.records after a pull-up.
 * doInBackground waits two seconds on a worker thread, then onPostExecute runs appendPendingPage
 * on the UI thread, which adds the rows, refreshes the adapter and ends the list's refreshing
 * state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.BookingItem;

import java.util.ArrayList;

class BookingInquiryPendingLoadTask extends
		AsyncTask<Void, Void, ArrayList<BookingItem>> {

	final BookingInquiryActivity activity;

	BookingInquiryPendingLoadTask(BookingInquiryActivity bookingactivity) {
		this.activity = bookingactivity;
	}

	protected ArrayList<BookingItem> fetchBookings(Void avoid[]) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException interruptedexception) {
		}
		return activity.firstList;
	}

	protected void appendPendingPage(ArrayList<BookingItem> arraylist) {
		// The adapter's size is where the next page begins: with 15 shown of 25, indices 15 to 24
		// are added; with 25 of 25 the toast appears and nothing is added.
		int count = activity.adapter.getCount();
		if (count == activity.records.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// add the next page of up to 15 records
		for (int i = count; i < count + 15; i++) {
			// Guards the end of records, so the final page may be shorter than 15.
			if (i < activity.records.size()) {
				activity.adapter.addItem(activity.records.get(i));

			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
		super.onPostExecute(arraylist);
	}

	@Override
	protected ArrayList<BookingItem> doInBackground(Void... aobj) {
		return fetchBookings(aobj);
	}

	@Override
	protected void onPostExecute(ArrayList<BookingItem> obj) {
		appendPendingPage(obj);
	}

}
