/*
 * Starts a new WaimaiReloadTask on each pull-to-refresh, because an AsyncTask instance can execute
 * only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class WaimaiRefreshListener implements OnRefreshListener {
	final WaimaiActivity activity;

	WaimaiRefreshListener(WaimaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new WaimaiReloadTask(activity).execute();
	}

}
