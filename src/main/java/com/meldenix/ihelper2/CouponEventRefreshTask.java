/*
 * After a two-second background pause, reloads the coupons through loadCoupons on the UI thread
 * and ends the pull-to-refresh animation. The background step only sleeps and returns the
 * activity's couponList, which is not used afterwards.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.Coupon2;

import java.util.ArrayList;

class CouponEventRefreshTask extends AsyncTask<Void, Integer, ArrayList<Coupon2>> {
    final CouponEventActivity activity;

    CouponEventRefreshTask(CouponEventActivity activity) {
	this.activity = activity;
    }

    @Override
    protected ArrayList<Coupon2> doInBackground(Void... arg0) {
	try {
	    // An interrupt just shortens the wait.
	    Thread.sleep(2000);
	} catch (InterruptedException e) {

	}
	return activity.couponList;
    }

    @Override
    protected void onPostExecute(ArrayList<Coupon2> result) {
	this.activity.loadCoupons();
	this.activity.pullListView.onRefreshComplete();

	super.onPostExecute(result);
    }

}
