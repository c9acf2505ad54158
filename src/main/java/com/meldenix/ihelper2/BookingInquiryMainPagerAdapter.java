package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pages a ViewPager through the views held in activity.pages, which supplies both the count and
 * each page. Each page's object is its own view, so isViewFromObject is an identity check.
 */
class BookingInquiryMainPagerAdapter extends PagerAdapter {
	final BookingInquiryMainActivity activity;

	public BookingInquiryMainPagerAdapter(BookingInquiryMainActivity bookingmainactivity, List list) {
		activity = bookingmainactivity;
	}

	public int getCount() {
		return activity.pages.size();
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView(activity.pages.get(i));
	}

	public Object instantiateItem(View view, int i) {
		((ViewPager) view).addView(activity.pages.get(i), 0);
		return activity.pages.get(i);
	}

}
