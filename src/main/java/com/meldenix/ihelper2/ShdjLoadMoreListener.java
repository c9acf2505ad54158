/*
 * Starts a new ShdjLoadMoreTask on each load-more request, because each AsyncTask instance runs
 * only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class ShdjLoadMoreListener implements OnLoadMoreListener {
	final BusinessShdjActivity activity;
	ShdjLoadMoreListener(BusinessShdjActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		new ShdjLoadMoreTask(activity).execute(new Void[0]);
	}
}
