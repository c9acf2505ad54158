/*
 * Routes a tap on one of two coupon-type entries by the index given at construction: 0 opens
 * CouponPersonalActivity, 1 opens MyCouponActivity, and any other index does nothing.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class MyCouponTypeClickListener implements android.view.View.OnClickListener {

	private final int index;
	final MyCouponTypeActivity activity;

	MyCouponTypeClickListener(MyCouponTypeActivity mycoupontypeactivity1, int i) {
		activity = mycoupontypeactivity1;
		index = i;
	}

	public void onClick(View v) {
		if (index == 0) {
			Intent intent = new Intent(activity, CouponPersonalActivity.class);
			activity.startActivity(intent);
		} else if (index == 1) {
			Intent intent = new Intent(activity, MyCouponActivity.class);
			activity.startActivity(intent);
		}
	}
}
