package com.meldenix.ihelper2;

import android.view.View;

/**
 * Opens the reservation dialog for the row at a fixed position, reading the item from the
 * adapter's list when clicked rather than when built.
 */
class BookingInquiryItemClickListener implements View.OnClickListener {
	final BookingInquiryAdapter adapter;
	private final int position;

	BookingInquiryItemClickListener(
			BookingInquiryAdapter bookinginquiryadapter,
			int curposition) {
		adapter = bookinginquiryadapter;
		position = curposition;
	}

	public void onClick(View view) {
		// The position must still be within items at click time, since the row is looked up again
		// here.
		String name = adapter.items.get(position).getName();
		String date = adapter.items.get(position).getDate();
		int status = adapter.items.get(position).getStatus();
		String msg = adapter.items.get(position).getMessage();
		String tel = adapter.items.get(position).getTel();
		float price = adapter.items.get(position).getPrice();
		String workerName = adapter.items.get(position).getWorkerName();

		// Only statuses 11 and 40 open the dialog, both with the same arguments; a row with any
		// other status does nothing when tapped.
		if (status == 11) {
			adapter.activity.showReservationDialog(name, date, status, msg, tel,
					price, workerName);
		} else if (status == 40) {
			adapter.activity.showReservationDialog(name, date, status, msg, tel,
					price, workerName);
		}

	}
}
