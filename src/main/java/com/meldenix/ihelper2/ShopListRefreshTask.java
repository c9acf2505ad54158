/*
 * Handles pull-to-refresh on the shop list. The background step only waits two seconds and returns
 * activity.displayShops. The UI-thread step asks the activity to load shops again for clickName,
 * and it does not read the returned list.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

/**
 * Reloads the shop list after a fixed delay when the user pulls to refresh.
 */
class ShopListRefreshTask extends AsyncTask<Void, Integer, ArrayList<BusinessInfo>> {
	final ShopListActivity activity;

	ShopListRefreshTask(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<BusinessInfo> doInBackground(Void... params) {

		ArrayList<BusinessInfo> lt = null;
		try {
			// An interrupt only ends the wait early. The exception is ignored.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		lt = this.activity.displayShops;
		return lt;
	}

	@Override
	protected void onPostExecute(ArrayList<BusinessInfo> result) {
		showRefreshed(result);
		super.onPostExecute(result);
	}

	protected void showRefreshed(ArrayList<BusinessInfo> result) {
		// clickName is passed as the search keyword.
		this.activity.loadShops(this.activity.clickName);
		// The refresh indicator is ended right after the reload starts, not when its data arrives.
		this.activity.listView.onRefreshComplete();
	}
}
