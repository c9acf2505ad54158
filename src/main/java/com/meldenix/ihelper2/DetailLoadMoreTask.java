/*
 * Pull-up paging for the dish list. The background step waits two seconds and returns
 * activity.dishes. Then, on the UI thread, up to fifteen more entries of activity.currentDishes
 * are appended to dishAdapter and the list's refresh indicator is stopped.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.ArrayList;

class DetailLoadMoreTask extends AsyncTask {

	final DonghuShdjDetailActivity activity;

	DetailLoadMoreTask(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		activity = donghuShdjDetailActivity;
	}

	protected ArrayList<AccountInfo> loadGoods(Void params[]) {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
		}
		return activity.dishes;
	}

	protected void showGoods(ArrayList<AccountInfo> list) {
		// The adapter's count marks how far paging got. With 30 of 40 shown it adds indices 30 to
		// 39, and with 40 of 40 it shows the fully-loaded toast and adds nothing.
		int index = activity.dishAdapter.getCount();
		if (index == activity.currentDishes.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		for (int i = index; i < index + 15; i++) {
			if (i < activity.currentDishes.size()) {
				activity.dishAdapter.addDish(activity.currentDishes.get(i));
			}
		}

		activity.dishAdapter.notifyDataSetChanged();
		activity.dishesList.onRefreshComplete();
		super.onPostExecute(list);
	}

	protected Object doInBackground(Object args[]) {
		Void params[] = (Void[]) args;
		return loadGoods(params);
	}

	protected void onPostExecute(Object obj) {
		ArrayList<AccountInfo> list = (ArrayList<AccountInfo>) obj;
		showGoods(list);
	}
}
