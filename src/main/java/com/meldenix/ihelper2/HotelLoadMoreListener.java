/*
 * Starts a new HotelLoadMoreTask for each load-more event, a fresh task every time because an
 * AsyncTask can run only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class HotelLoadMoreListener implements OnLoadMoreListener {
	
	final DongshengJiudianActivity activity;
	
	HotelLoadMoreListener(DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}
	

	@Override
	public void onLoadMore() {
		new HotelLoadMoreTask(activity).execute();
	}

}
