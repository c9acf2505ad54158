/*
 * Click listener for one coupon row: it opens MyCouponDetailActivity and passes the text it was
 * built with under the "features" extra; MyCouponAdapter builds it with the coupon's getPostcode
 * value.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class CouponItemClickListener implements android.view.View.OnClickListener {

	final MyCouponAdapter adapter;
	private final String features;

	CouponItemClickListener(MyCouponAdapter mycouponadapter1, String s) {
		adapter = mycouponadapter1;
		features = s;

	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				MyCouponDetailActivity.class);
		intent.putExtra("features", features);
		adapter.activity.startActivity(intent);
	}
}
