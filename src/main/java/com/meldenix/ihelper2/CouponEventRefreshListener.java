/*
 * Starts a new CouponEventRefreshTask on each pull-to-refresh, one instance per run since an
 * AsyncTask executes once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class CouponEventRefreshListener implements OnRefreshListener {
    final CouponEventActivity activity;

    CouponEventRefreshListener(CouponEventActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onRefresh() {
	new CouponEventRefreshTask(activity).execute();
    }

}
