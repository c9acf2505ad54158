/*
 * Finishes a pull-to-refresh on the category grid after a one-second background pause. It notifies
 * the adapter and ends the refresh indicator without fetching anything, so the grid only redraws
 * what it already holds.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

class ShdjRefreshTask extends AsyncTask {
	final BusinessShdjActivity activity;
	
	ShdjRefreshTask(BusinessShdjActivity activity){
		this.activity = activity;
	}

	
	protected List<CategoryItem> loadItems(Void...params) {
		try {
			// An interrupt only cuts the pause short; the refresh still completes.
			Thread.sleep(1 * 1000);
		} catch (InterruptedException e) {
		}
		
		return activity.displayList;
	}
	
	protected void showItems(List<CategoryItem> result) {
		activity.adapter.notifyDataSetChanged();
		activity.gridRefresh.onRefreshComplete();
		super.onPostExecute(result);
	}


	@Override
	protected List doInBackground(Object... values) {
		return this.loadItems((Void[])values);
	}


	@Override
	protected void onPostExecute(Object result) {
		this.showItems((List)result);
	}
}
