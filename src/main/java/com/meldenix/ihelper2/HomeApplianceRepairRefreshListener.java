/*
 * Starts a fresh LoadServicesTask on each pull-to-refresh; a new instance is needed because an
 * AsyncTask can run only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class HomeApplianceRepairRefreshListener implements OnRefreshListener {

	
	final HomeApplianceRepairActivity activity;
	
	HomeApplianceRepairRefreshListener(HomeApplianceRepairActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		new LoadServicesTask(activity).execute();
	}
}
