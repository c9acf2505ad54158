/*
 * Starts a new ShdjRefreshTask on each pull-to-refresh gesture, as an AsyncTask runs once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class ShdjRefreshListener implements OnRefreshListener {
	final BusinessShdjActivity activity;
	ShdjRefreshListener(BusinessShdjActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		new ShdjRefreshTask(activity).execute(new Void[0]);
	}
}
