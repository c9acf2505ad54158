/*
 * Handles pull-to-refresh for the dish list. After a two-second pause off the UI thread, it calls
 * activity.loadCategories on the UI thread and then ends the list's refresh state. The returned
 * activity.dishes list is only handed on to the superclass.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.ArrayList;

class WaimaiReloadTask extends	
	AsyncTask<Void, Void, ArrayList<AccountInfo>> {
	final WaimaiActivity activity;

	WaimaiReloadTask(WaimaiActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<AccountInfo> doInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.dishes;
	}

	@Override
	protected void onPostExecute(ArrayList<AccountInfo> result) {
		finishRefresh(result);
	}

	protected void finishRefresh(ArrayList<AccountInfo> result) {
		activity.loadCategories();
		activity.dishesListView.onLoadComplete();
		super.onPostExecute(result);
	}
}
