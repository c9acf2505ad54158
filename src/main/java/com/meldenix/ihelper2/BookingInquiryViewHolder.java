/*
 * Caches the name and time text views and the clickable layout of one booking row, found once at
 * inflate time and kept as the row's tag.
 */
package com.meldenix.ihelper2;

import android.widget.RelativeLayout;
import android.widget.TextView;

class BookingInquiryViewHolder {
	public TextView nameText;
	public TextView timeText;
	public RelativeLayout itemLayout;
	final BookingInquiryAdapter adapter;

	BookingInquiryViewHolder(BookingInquiryAdapter bookinginquiryadapter) {
		adapter = bookinginquiryadapter;
	}
}
