/*
 * Starts a new LoadCommentsTask each time the list asks for more rows, paging in comments that
 * were already fetched.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * 加载更多监听器
 */
class LoadMoreListener implements OnLoadMoreListener {

	final AllCommentsActivity activity;

	LoadMoreListener(AllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {

		new LoadCommentsTask(activity).execute();
	}
}
