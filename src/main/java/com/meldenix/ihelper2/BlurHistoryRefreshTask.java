/*
 * Handles a pull-down refresh of the history list. After a two-second wait on a worker thread, it
 * calls activity.loadRecords on the UI thread and then ends the list's refreshing state; the list
 * contents come from loadRecords, not from the list the background step returns.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.BlurHistoryItem;

import java.util.ArrayList;

class BlurHistoryRefreshTask extends
		AsyncTask<Void, Void, ArrayList<BlurHistoryItem>> {

	final BlurHistoryActivity activity;

	BlurHistoryRefreshTask(BlurHistoryActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<BlurHistoryItem> fetchHistory(Void avoid[]) {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException interruptedexception) {
		}

		return activity.visibleRecords;
	}

	protected void refreshList(ArrayList<BlurHistoryItem> arraylist) {
		activity.loadRecords();

		// 通知刷新完成
		activity.historyListView.onRefreshComplete();
		super.onPostExecute(arraylist);
	}

	@Override
	protected ArrayList<BlurHistoryItem> doInBackground(Void... params) {
		return fetchHistory(params);
	}

	@Override
	protected void onPostExecute(ArrayList<BlurHistoryItem> result) {
		refreshList(result);
	}

}
