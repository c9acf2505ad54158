/*
 * After a two-second pause on a background thread, appends up to 15 more categories from shdjList
 * to the grid adapter and ends the refresh indicator. loadItems returns displayList, but showItems
 * does not read it.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

class ShdjLoadMoreTask extends AsyncTask {
	
	final BusinessShdjActivity activity;
	
	ShdjLoadMoreTask(BusinessShdjActivity activity){
		this.activity = activity;
	}
	
	protected List<CategoryItem> loadItems(Void...params) {
		try {
			Thread.sleep(2 * 1000);
		} catch (InterruptedException e) {
		}
		return activity.displayList;
	}

	// appends the next page of up to 15 items to the adapter
	protected void showItems(List<CategoryItem> result) {
		// With 20 categories and 15 shown, indices 15 to 19 are added; once all 20 are shown, the
		// toast appears and nothing is added.
		int off = activity.adapter.getCount();
		if (off == activity.shdjList.size()){
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		for (int i = off; i < off + 15; i++) {
			if (i < activity.shdjList.size()){
				activity.adapter.addItem(activity.shdjList.get(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.gridRefresh.onRefreshComplete();
		super.onPostExecute(result);
	}
	@Override
	protected List doInBackground(Object... values) {
		// The cast to Void[] holds because the listener executes with new Void[0].
		return this.loadItems((Void[])values);
	}
	@Override
	protected void onPostExecute(Object result) {
		this.showItems((List)result);
	}
}
