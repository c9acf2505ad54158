/*
 * On each pull-to-refresh event, starts a new BusinessLoadTask for the activity, a fresh task
 * every time because an AsyncTask can run only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class HotelRefreshListener implements OnRefreshListener {
	
	final DongshengJiudianActivity activity;
	
	HotelRefreshListener(DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}
	

	@Override
	public void onRefresh() {
		new BusinessLoadTask(activity).execute();
	}

}
