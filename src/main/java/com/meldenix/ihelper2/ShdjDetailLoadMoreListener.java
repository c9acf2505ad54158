/*
 * Starts a new DetailLoadMoreTask for the detail activity each time the list asks for more items,
 * because an AsyncTask instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class ShdjDetailLoadMoreListener implements OnLoadMoreListener {

	final DonghuShdjDetailActivity activity;

	ShdjDetailLoadMoreListener(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		activity = donghuShdjDetailActivity;
	}

	public void onLoadMore() {
		new DetailLoadMoreTask(activity).execute(new Void[0]);
	}
}
