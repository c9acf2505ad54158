/*
 * Click handler bound to one entry of the main screen's business list and one kind. It reads the
 * entry from activity.businessData when the click happens, not when the handler is built, then
 * opens a screen chosen by kind. "global" opens CouponGlobalActivity with the store id and name.
 * "community" opens CouponActivity with push_status 1 and the full ad details. "choujiang" opens
 * WenjuanActivity with no extras. Any other kind does nothing.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class MainBusinessClickListener implements View.OnClickListener {
	private final int storeIndex;

	private final String type;
	final MainActivity activity;

	MainBusinessClickListener(MainActivity activity, int position, String kind) {
		this.activity = activity;
		storeIndex = position;
		type = kind;
	}

	public void onClick(View v) {
		// storeIndex must still be a valid index when the click happens. If businessData changed
		// after binding, the entry now at that index is used.
		int storeId = activity.businessData.get(storeIndex).getStoreId();
		int adId = activity.businessData.get(storeIndex).getAdId();
		String storeName = activity.businessData.get(storeIndex).getStoreName();
		String title = activity.businessData.get(storeIndex).getTitle();
		String adImage = activity.businessData.get(storeIndex).getAdImage();
		String endTime = activity.businessData.get(storeIndex).getEndTime();
		String notice = activity.businessData.get(storeIndex).getNotice();
		String address = activity.businessData.get(storeIndex).getAddress();
		String tel = activity.businessData.get(storeIndex).getTel();
		// type must be non-null, because equals is called on it.
		if (type.equals("global")) {
			Intent couponIntent = new Intent(activity,
					CouponGlobalActivity.class);
			couponIntent.putExtra("store_id", storeId);
			couponIntent.putExtra("store_name", storeName);
			activity.startActivity(couponIntent);
		} else if (type.equals("community")) {
			Intent couponIntent = new Intent(activity, CouponActivity.class);
			couponIntent.putExtra("push_status", 1);
			couponIntent.putExtra("ad_id", adId);
			couponIntent.putExtra("store_id", storeId);
			couponIntent.putExtra("title", title);
			couponIntent.putExtra("ad_image", adImage);
			couponIntent.putExtra("end_time", endTime);
			couponIntent.putExtra("notice", notice);
			couponIntent.putExtra("store_name", storeName);
			couponIntent.putExtra("address", address);
			couponIntent.putExtra("tel", tel);
			activity.startActivity(couponIntent);
		} else if(type.equals("choujiang") ){
			
			Intent couponIntent = new Intent(activity,
					WenjuanActivity.class);
			activity.startActivity(couponIntent);
		}
	}
}
