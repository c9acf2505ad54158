/*
 * Opens CouponActivity for a tapped coupon row. The stored position indexes the activity's coupons
 * list, not the adapter's items, so it relies on both lists holding the same coupons in the same
 * order; the load-more task appends to the adapter from coupons in that order. The store id is
 * also recorded on the activity before the activity is started.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;


class CouponEventClickListener implements View.OnClickListener {
    private final int position;
    final CouponEventAdapter adapter;

    CouponEventClickListener(CouponEventAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	// The local named position holds the store id, not the row index, and it shadows the field.
	int position = adapter.activity.coupons
		.get(this.position).getStoreId();

	int ad_id = adapter.activity.coupons
		.get(this.position).getAdId();
	String store_name = adapter.activity.coupons
		.get(this.position).getStoreName();
	String title = adapter.activity.coupons
		.get(this.position).getTitle();
	String ad_image = adapter.activity.coupons
		.get(this.position).getAdImage();
	String end_time = adapter.activity.coupons
		.get(this.position).getEndTime();
	String notice = adapter.activity.coupons
		.get(this.position).getNotice();
	String address = adapter.activity.coupons
		.get(this.position).getAddress();
	String tel = adapter.activity.coupons
		.get(this.position).getTel();
	Intent intent = new Intent(adapter.activity,
		CouponActivity.class);
	System.out.println("点击优惠券");
	adapter.activity.setStore_id(position);
	// push_status is always 1 from this path, and store_id goes both into the extras and to
	// setStore_id.
	intent.putExtra("push_status", 1);
	intent.putExtra("ad_id", ad_id);
	intent.putExtra("store_id", position);
	intent.putExtra("title", title);
	intent.putExtra("ad_image", ad_image);
	intent.putExtra("end_time", end_time);
	intent.putExtra("notice", notice);
	intent.putExtra("store_name", store_name);
	intent.putExtra("address", address);
	intent.putExtra("tel", tel);

	adapter.activity.startActivity(intent);

    }

}
