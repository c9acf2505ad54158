/*
 * Appends the next page of up to 15 history rows after a pull-up. doInBackground waits two seconds
 * on a worker thread, then onPostExecute runs appendPage on the UI thread, which copies rows from
 * activity.filteredRecords into the adapter and ends the list's refreshing state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.BlurHistoryItem;

import java.util.ArrayList;

class BlurHistoryLoadTask extends AsyncTask<Void, Void, ArrayList<BlurHistoryItem>> {
	final BlurHistoryActivity activity;

	BlurHistoryLoadTask(BlurHistoryActivity blurhistoryactivity) {
		activity = blurhistoryactivity;
	}

	protected ArrayList<BlurHistoryItem> fetchHistory(Void avoid[]) {
		try {
			// An interrupt only ends the wait early; the task still goes on to append a page.
			Thread.sleep(2000L);
		} catch (InterruptedException interruptedexception) {
		}
		return activity.visibleRecords;
	}

	protected void appendPage(ArrayList<BlurHistoryItem> arraylist) {
		// The adapter's size marks where the next page starts: with 30 rows shown of 40 filtered,
		// indices 30 to 39 are added; with 40 of 40 the toast appears and nothing is added.
		int count = activity.adapter.getCount();
		if (count == activity.filteredRecords.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// add the next page of up to 15 records
		for (int i = count; i < count + 15; i++) {
			if (i < activity.filteredRecords.size()) {
				activity.adapter.addItem(activity.filteredRecords.get(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.historyListView.onRefreshComplete();
		super.onPostExecute(arraylist);
	}

	@Override
	protected ArrayList<BlurHistoryItem> doInBackground(Void... aobj) {
		return fetchHistory(aobj);
	}

	@Override
	protected void onPostExecute(ArrayList<BlurHistoryItem> obj) {
		appendPage(obj);
	}
}
