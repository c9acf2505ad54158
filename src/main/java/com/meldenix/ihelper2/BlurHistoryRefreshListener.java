/*
 * Answers a pull-to-refresh on the history screen by starting a new BlurHistoryRefreshTask each
 * time, because an AsyncTask instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class BlurHistoryRefreshListener implements OnRefreshListener {
	final BlurHistoryActivity activity;
	
	BlurHistoryRefreshListener(BlurHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		new BlurHistoryRefreshTask(activity).execute();
	}
}
