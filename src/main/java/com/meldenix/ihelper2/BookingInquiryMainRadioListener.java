package com.meldenix.ihelper2;

import android.widget.RadioGroup;

/**
 * Keeps the two radio buttons and the pager in step: each checked button moves the pager to its
 * page and records that page in activity.currentPage.
 */
class BookingInquiryMainRadioListener implements RadioGroup.OnCheckedChangeListener {

	final BookingInquiryMainActivity activity;

	BookingInquiryMainRadioListener(BookingInquiryMainActivity bookingmainactivity) {
		activity = bookingmainactivity;
	}

	public void onCheckedChanged(RadioGroup radiogroup, int id) {

		if (id == R.id.radio_button0) {

			activity.pager.setCurrentItem(0);
			activity.currentPage = 0;
		} else if (id == R.id.radio_button1) {
			activity.pager.setCurrentItem(1);
			// Any other id leaves both the pager and currentPage as they were.
			activity.currentPage = 1;
		}

	}

}
