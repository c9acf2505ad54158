/*
 * Pages more coupons into the list after a two-second background pause. On the UI thread it
 * appends up to 15 more entries from activity.coupons to the adapter, refreshes it and ends the
 * loading animation. Only entries that already exist in coupons are shown; no new data is fetched.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Coupon2;

import java.util.ArrayList;

class CouponEventLoadMoreTask extends AsyncTask<Void, Integer, ArrayList<Coupon2>> {
    final CouponEventActivity activity;

    CouponEventLoadMoreTask(CouponEventActivity activity) {
	this.activity = activity;
    }

    @Override
    protected ArrayList<Coupon2> doInBackground(Void... arg0) {
	try {
	    Thread.sleep(2000);
	} catch (InterruptedException e) {

	}
	// onPostExecute does not read this result.
	return activity.couponList;
    }

    @Override
    protected void onPostExecute(ArrayList<Coupon2> result) {
	int num = this.activity.adapter.getCount();
	// When the adapter already shows every coupon, the all-loaded toast appears, and the loop
	// below then adds nothing.
	if (num == this.activity.coupons.size()) {
	    Toast.makeText(this.activity, "已加载完全", Toast.LENGTH_SHORT).show();
	}
	// Adds at most 15 rows: with 30 shown of 40, indices 30 to 39 are added, and the indices past
	// the end are skipped by continue.
	for (int i = num; i < num + 15; i++) {
	    if (i >= this.activity.coupons.size())
		continue;
	    this.activity.adapter
		    .addItem(this.activity.coupons.get(i));
	}

	this.activity.adapter.notifyDataSetChanged();
	// The loading animation ends whether or not rows were added.
	this.activity.pullListView.onRefreshComplete();

	super.onPostExecute(result);
    }

}
