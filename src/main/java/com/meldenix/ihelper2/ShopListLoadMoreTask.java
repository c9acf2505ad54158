/*
 * Serves the list's load-more gesture by paging through data already in memory. After a pause on
 * the background thread, onPostExecute on the UI thread copies the next slice of activity.shops
 * into the adapter and ends the list's refresh state. Nothing is fetched from the network here.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

/**
 * Appends the next batch of shops to the adapter after a fixed delay.
 */
class ShopListLoadMoreTask extends AsyncTask<Void, Integer, ArrayList<BusinessInfo>> {
	final ShopListActivity activity;

	ShopListLoadMoreTask(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<BusinessInfo> doInBackground(Void... params) {
		ArrayList<BusinessInfo> lt = null;
		try {
			// A fixed 2000 ms pause before the result is handed on.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		lt = this.activity.displayShops;
		return lt;
	}

	@Override
	protected void onPostExecute(ArrayList<BusinessInfo> result) {
		// appendShops reads activity.shops, not the result it receives.
		appendShops(result);
		super.onPostExecute(result);
	}

	protected void appendShops(ArrayList<BusinessInfo> result) {

		int originalCount = this.activity.adapter.getCount();
		// If the adapter already shows every shop, a toast says loading is complete and the loop
		// below adds nothing.
		if (originalCount == this.activity.shops.size()) {

			Toast.makeText(this.activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// append up to 15 more stores to the list
		for (int i = originalCount; i < originalCount + 15; i++) {
			// For example, with 30 shops shown and 40 in total, indexes 30 to 39 are added.
			if (i < this.activity.shops.size()) {
				this.activity.adapter.addStore(this.activity.shops.get(i));
			}
		}
		this.activity.adapter.notifyDataSetChanged();
		// Reached on every path, including when nothing was added.
		this.activity.listView.onRefreshComplete();
	}
}
