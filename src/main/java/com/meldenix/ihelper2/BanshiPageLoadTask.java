/*
 * After a two-second wait off the UI thread, appends up to fifteen more entries from
 * activity.services to the adapter on the UI thread, then ends the pull-to-refresh state. The list
 * returned in the background is passed along but not used to build the page.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.ServiceItem2;

import java.util.ArrayList;

/**
 * 加载更多
 * 
 *
 */
class BanshiPageLoadTask extends AsyncTask<Void, Void, ArrayList<ServiceItem2>> {
	final BanshiActivity activity;

	BanshiPageLoadTask(BanshiActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<ServiceItem2> doInBackground(Void... arg0) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		// This list reaches onPostExecute, but appendNextPage takes its items from
		// activity.services instead.
		return activity.displayedServices;
	}

	@Override
	protected void onPostExecute(ArrayList<ServiceItem2> result) {
		appendNextPage(result);
	}

	protected void appendNextPage(ArrayList<ServiceItem2> result) {
		int curSize = activity.adapter.getCount();
		// When every entry is already shown, a toast says so and the loop below adds nothing.
		if (curSize == activity.services.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// Example: with 30 shown and 38 in total, indices 30 to 44 are tried and only 30 to 37 are
		// added.
		for (int i = curSize; i < curSize + 15; i++) {
			if (i < activity.services
					.size()) {
				activity.adapter
						.addItem(activity.services.get(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.refreshListView.onRefreshComplete();
		super.onPostExecute(result);		
	}

}
