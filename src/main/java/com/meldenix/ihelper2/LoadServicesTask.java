/*
 * Refreshes the repair list. The background step waits two seconds and returns the activity's
 * current services. The UI-thread step then asks the activity to request services again and ends
 * the pull-to-refresh animation.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.ServiceItem2;

import java.util.ArrayList;

class LoadServicesTask extends AsyncTask<Void, Void, ArrayList<ServiceItem2>> {
	final HomeApplianceRepairActivity activity;

	LoadServicesTask(HomeApplianceRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<ServiceItem2> doInBackground(Void... voids) {
		return this.loadServices(voids);
	}

	@Override
	protected void onPostExecute(ArrayList<ServiceItem2> services) {
		this.onServicesLoaded(services);
	}

	protected ArrayList<ServiceItem2> loadServices(Void... voids) {
		// 延时两秒后返回当前的服务列表
		try {
			// An interruption only cuts the wait short; the list is still returned.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.services;
	}

	protected void onServicesLoaded(ArrayList<ServiceItem2> services) {
		activity.requestServices();
		activity.refreshList.onRefreshComplete();
		super.onPostExecute(services);
	}

}
