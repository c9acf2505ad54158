/*
 * Starts a new CouponEventLoadMoreTask each time the list asks for more rows, because an AsyncTask
 * instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class CouponEventLoadMoreListener implements OnLoadMoreListener {
    final CouponEventActivity activity;

    CouponEventLoadMoreListener(CouponEventActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onLoadMore() {
	new CouponEventLoadMoreTask(activity).execute();
    }

}
