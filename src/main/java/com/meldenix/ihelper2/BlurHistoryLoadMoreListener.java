/*
 * Starts a new BlurHistoryLoadTask for the history screen each time the list asks for more items;
 * an AsyncTask instance can run only once, so one is made per request.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class BlurHistoryLoadMoreListener implements OnLoadMoreListener {
	final BlurHistoryActivity activity;
	
	BlurHistoryLoadMoreListener(BlurHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		new BlurHistoryLoadTask(activity).execute();
	}

}
