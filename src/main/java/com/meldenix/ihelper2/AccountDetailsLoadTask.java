/*
 * Pages account details into the activity's list. After a fixed two-second pause off the UI
 * thread, it copies up to the next 15 entries of activity.details into the adapter. It then
 * refreshes the adapter and ends the refresh list view's loading state. The returned
 * displayDetails list is only handed on to the superclass.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountDetail;

import java.util.ArrayList;

class AccountDetailsLoadTask extends AsyncTask<Void, Void, ArrayList<AccountDetail>> {
	final AccountDetailsActivity activity;

	AccountDetailsLoadTask(AccountDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<AccountDetail> doInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.displayDetails;
	}

	@Override
	protected void onPostExecute(ArrayList<AccountDetail> result) {
		appendItems(result);
	}

	protected void appendItems(ArrayList<AccountDetail> result) {
		// The adapter's count is how many details are already shown, so it is also the index of
		// the next one. When it equals the full size, the toast fires and the loop adds nothing.
		int count = activity.adapter.getCount();
		if (count == activity.details.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// 每次最多追加15条
		for (int i = count; i < count + 15; i++) {
			if (i < activity.details.size()) {
				activity.adapter.addItem(activity.details.get(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.refreshListView.onLoadComplete();
		super.onPostExecute(result);
	}
}
