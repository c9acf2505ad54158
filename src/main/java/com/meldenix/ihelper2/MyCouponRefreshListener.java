/*
 * Starts a new MyCouponRefreshTask on each pull-to-refresh, since an AsyncTask instance can be
 * executed only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class MyCouponRefreshListener implements OnRefreshListener {

	final MyCouponActivity activity;

	MyCouponRefreshListener(MyCouponActivity mycouponactivity1) {
		activity = mycouponactivity1;
	}

	@Override
	public void onRefresh() {
		(new MyCouponRefreshTask(activity)).execute(new Void[0]);
	}
}
