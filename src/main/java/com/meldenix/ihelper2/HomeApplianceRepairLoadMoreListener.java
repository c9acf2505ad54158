/*
 * Starts a new HomeApplianceRepairLoadMoreTask each time the list asks for more rows; a fresh
 * instance is needed because an AsyncTask can run only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class HomeApplianceRepairLoadMoreListener implements OnLoadMoreListener {

	final HomeApplianceRepairActivity activity;
	
	HomeApplianceRepairLoadMoreListener(HomeApplianceRepairActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
        new HomeApplianceRepairLoadMoreTask(activity).execute();
    }
	
}
