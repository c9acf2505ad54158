/*
 * After a two-second pause on a background thread, reloads the staff list through the activity's
 * fetchStaff and then ends the pull list's refresh state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.ServiceWorker;

import java.util.ArrayList;

class  PropertyStaffRefreshTask extends AsyncTask<Void, Void, ArrayList<ServiceWorker>> {
	final PropertyStaffActivity activity;
	
	PropertyStaffRefreshTask(PropertyStaffActivity propertyStaffActivity) {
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

		refreshList(result);

		super.onPostExecute(result);
	}

	/**
	 * This runs on the UI thread from onPostExecute, so fetchStaff is started from the UI thread
	 * and the refresh indicator closes as soon as that call returns.
	 */
	protected void refreshList(ArrayList<ServiceWorker> result) {
	
		//刷新物业员工列表
		activity.fetchStaff();

		// 关闭正在下拉刷新的状态
		activity.pullListView.onLoadComplete();
	}
}
