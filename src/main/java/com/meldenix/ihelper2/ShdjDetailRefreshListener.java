/*
 * Starts a new DetailRefreshTask for the detail activity on every pull-to-refresh, because an
 * AsyncTask instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class ShdjDetailRefreshListener implements OnRefreshListener {

	final DonghuShdjDetailActivity activity;

	ShdjDetailRefreshListener(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		activity = donghuShdjDetailActivity;
	}

	public void onRefresh() {
		(new DetailRefreshTask(activity)).execute(new Void[0]);
	}
}
