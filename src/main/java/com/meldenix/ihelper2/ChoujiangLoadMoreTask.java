/*
 * Appends the next slice of the already-fetched sourceList to the adapter after a two-second pause
 * on a background thread, then ends the refresh indicator. No request is made; prizeList is
 * returned by loadItems and passed along, but showItems does not read it.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.ChoujiangItem;

import java.util.ArrayList;

class ChoujiangLoadMoreTask extends AsyncTask {
	final ChoujiangActivity activity;
	
	ChoujiangLoadMoreTask(ChoujiangActivity activity){
		this.activity = activity;
	}
	
	protected ArrayList<ChoujiangItem> loadItems(Void...params) {
		try {
			Thread.sleep(2 * 1000);
		} catch (InterruptedException e) {
		}
		return activity.prizeList;
	}

	// appends the next page of up to 15 items to the adapter
	protected void showItems(ArrayList<ChoujiangItem> result) {
		// The adapter count is the number of items already shown. With 40 items and 15 shown,
		// indices 15 to 29 are added, the next call adds 30 to 39, and a call at 40 only shows the
		// toast.
		int off = activity.adapter.getCount();
		if (off == activity.sourceList.size()){
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		for (int i = off; i < off + 15; i++) {
			if (i < activity.sourceList.size()){
				activity.adapter.addItem(activity.sourceList.get(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.prizeRefresh.onRefreshComplete();
		
		super.onPostExecute(result);
	}
	
	@Override
	protected ArrayList doInBackground(Object... values) {
		return this.loadItems((Void[])values);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showItems((ArrayList)result);
	}
}
