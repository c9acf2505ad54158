/*
 * Starts a new MyCouponLoadMoreTask each time the list asks for more rows, since an AsyncTask
 * instance can be executed only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class MyCouponLoadMoreListener implements OnLoadMoreListener {
	
	final MyCouponActivity activity;
	
	MyCouponLoadMoreListener(MyCouponActivity mycouponactivity1) {
		activity = mycouponactivity1;
	}

	@Override
	public void onLoadMore() {
		(new MyCouponLoadMoreTask(activity)).execute(new Void[0]);
	}
}
