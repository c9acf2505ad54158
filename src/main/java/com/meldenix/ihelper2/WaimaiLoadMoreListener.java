/*
 * Starts a new WaimaiMoreTask for each load-more request, because an AsyncTask instance can
 * execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class WaimaiLoadMoreListener implements OnLoadMoreListener {
	final WaimaiActivity activity;

	WaimaiLoadMoreListener(WaimaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		new WaimaiMoreTask(activity).execute();
	}
}
