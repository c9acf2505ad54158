/*
 * Waits two seconds off the UI thread, then on the UI thread has the activity reload its services
 * through fetchServices and ends the refresh indicator. The list returned in the background is not
 * used for the reload.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.ServiceItem2;

import java.util.ArrayList;

/**
 * 刷新加载数据
 * 
 *
 */
class BanshiRefreshTask extends AsyncTask<Void, Void, ArrayList<ServiceItem2>> {
	final BanshiActivity activity;

	BanshiRefreshTask(BanshiActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<ServiceItem2> doInBackground(Void... arg0) {
		// Simulates a background job.
		try {
			// An interruption is ignored, so the task still goes on to onPostExecute.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.displayedServices;
	}

	@Override
	protected void onPostExecute(ArrayList<ServiceItem2> result) {
		finishRefresh(result);
	}

	protected void finishRefresh(ArrayList<ServiceItem2> result) {
		activity.fetchServices();
		activity.refreshListView.onRefreshComplete();
		super.onPostExecute(result);
	}

}
