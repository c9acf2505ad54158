/*
 * After a two-second pause off the UI thread, appends up to the next 15 entries of
 * activity.dishList to the dish adapter, starting at its current count. It then refreshes the list
 * and ends its loading state. For example, with 15 rows shown and 20 dishes, indexes 15 to 19 are
 * added. Once the count equals the list size, a toast appears and nothing is added.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.ArrayList;

class WaimaiMoreTask extends	
	AsyncTask<Void, Void, ArrayList<AccountInfo>> {
	final WaimaiActivity activity;

	WaimaiMoreTask(WaimaiActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<AccountInfo> doInBackground (Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.dishes;
	}

	@Override
	protected void onPostExecute(ArrayList<AccountInfo> result) {
		appendItems(result);
	}

	protected void appendItems(ArrayList<AccountInfo> result) {
		int count = activity.dishAdapter.getCount();
		if (count == activity.dishList.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// 每次最多追加15条
		for (int i = count; i < count + 15; i++) {
			if (i < activity.dishList.size()) {
				activity.dishAdapter.addDish(activity.dishList.get(i));
			}
		}
		activity.dishAdapter.notifyDataSetChanged();
		activity.dishesListView.onLoadComplete();
		super.onPostExecute(result);
	}
}
