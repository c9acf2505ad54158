/*
 * Appends the next page of up to 15 booking rows from activity.pagedRecords after a pull-up.
 * doInBackground waits two seconds on a worker thread; onPostExecute then runs appendDonePage on
 * the UI thread, which adds the rows, refreshes the adapter and ends the list's refreshing state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.BookingItem;

import java.util.ArrayList;

class BookingInquiryDoneLoadTask extends
		AsyncTask<Void, Void, ArrayList<BookingItem>> {
	final BookingInquiryActivity activity;

	BookingInquiryDoneLoadTask(BookingInquiryActivity bookingactivity) {
		this.activity = bookingactivity;
	}

	protected ArrayList<BookingItem> fetchBookings(Void avoid[]) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException interruptedexception) {
		}
		return activity.secondList;
	}

	protected void appendDonePage(ArrayList<BookingItem> arraylist) {
		// The adapter's size is the start of the next page: with 15 shown of 20, indices 15 to 19
		// are added; with 20 of 20 the toast appears and nothing is added.
		int count = activity.adapter.getCount();
		if (count == activity.pagedRecords.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// add the next page of up to 15 records
		for (int i = count; i < count + 15; i++) {
			// Stops short of the end, so the last page may hold fewer than 15 rows.
			if (i < activity.pagedRecords.size()) {
				activity.adapter.addItem(activity.pagedRecords.get(i));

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
		appendDonePage(obj);
	}

}
