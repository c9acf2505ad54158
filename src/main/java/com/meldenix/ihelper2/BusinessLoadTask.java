/*
 * Background refresh for the hotel list: doInBackground waits two seconds and returns the
 * activity's pageHotels, then on the UI thread showResult calls the activity's fetchHotels and
 * ends the pull-to-refresh animation on refreshList.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

class BusinessLoadTask extends AsyncTask{
	final DongshengJiudianActivity activity;
	@Override
	protected Object doInBackground(Object... arg0) {
		return loadBusinesses();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((ArrayList<BusinessInfo>)result);
	}

	BusinessLoadTask(final DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}

	protected ArrayList<BusinessInfo> loadBusinesses(Void... params) {
		try {
			// An interrupt ends the wait early and is ignored; the list is returned anyway.
			Thread.sleep(2000);
		} catch (InterruptedException localInterruptedException) {
		}
		return activity.pageHotels;
	}

	protected void showResult(ArrayList<BusinessInfo> result) {
		activity.fetchHotels();
		activity.refreshList.onRefreshComplete();
		super.onPostExecute(result);
	}
}
