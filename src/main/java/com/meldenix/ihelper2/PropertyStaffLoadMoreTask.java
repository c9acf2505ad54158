/*
 * After a two-second pause off the UI thread, copies the next page of up to 15 entries from the
 * fully loaded staffList into the adapter, then ends the list's loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.ServiceWorker;

import java.util.ArrayList;

class PropertyStaffLoadMoreTask extends AsyncTask<Void, Void, ArrayList<ServiceWorker>> {
	final PropertyStaffActivity activity;
	
	PropertyStaffLoadMoreTask(PropertyStaffActivity propertyStaffActivity) {
		this.activity = propertyStaffActivity;
	}

	@Override
	protected ArrayList<ServiceWorker> doInBackground(Void... params) {
		// Simulates a background job.
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.displayedStaff;
	}

	@Override
	protected void onPostExecute(ArrayList<ServiceWorker> result) {

		appendPage(result);

		super.onPostExecute(result);
	}

	/**
	 * The adapter count is the index of the next unshown entry. Example: with 40 staff and 30
	 * shown, i runs from 30 to 44 and only 30 to 39 are added. With all 40 shown, the toast
	 * appears and nothing is added.
	 */
	protected void appendPage(ArrayList<ServiceWorker> result) {
		int position = activity.staffAdapter.getCount();
		
		if (position == activity.staffList.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// 模拟加载15个记录
		for (int i = position; i < position + 15; i++) {

			if (i < activity.staffList.size()) {
				activity.staffAdapter.addItem(activity.staffList.get(i));
			}

		}

		activity.staffAdapter.notifyDataSetChanged();

		// 关闭正在下拉刷新的状态
		activity.pullListView.onLoadComplete();
	}
}
