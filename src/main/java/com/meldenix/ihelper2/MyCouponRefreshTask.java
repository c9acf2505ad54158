/*
 * Waits two seconds on a background thread, then on the main thread asks the activity to load its
 * coupons again and ends the list's refresh indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.ProfileInfo;

import java.util.ArrayList;

class MyCouponRefreshTask extends AsyncTask {
	final MyCouponActivity activity;

	MyCouponRefreshTask(MyCouponActivity mycouponactivity1) {
		activity = mycouponactivity1;
	}

	protected Object doInBackground(Object aobj[]) {
		return loadCoupons((Void[]) aobj);
	}

	protected ArrayList<ProfileInfo> loadCoupons(Void avoid[]) {
		try {
			// doInBackground runs off the main thread, so this sleep does not block the UI;
			// onPostExecute runs afterward on the main thread, where views may be touched.
			Thread.sleep(2000L);
		} catch (InterruptedException exception) {
		}
		return activity.displayedCoupons;
	}

	protected void finishRefresh(ArrayList<ProfileInfo> bookList) {
		activity.loadCoupons();
		activity.refreshListView.onRefreshComplete();
	}

	protected void onPostExecute(Object obj) {
		finishRefresh((ArrayList) obj);
		super.onPostExecute(obj);
	}
}
