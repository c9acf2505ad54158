/*
 * Forwards a click on the list footer to loadMore on the list it was built with, so a tap passes
 * the same busy checks as loading started by scrolling.
 */
package com.meldenix.ihelper2.refresh;

import android.view.View;

/** 列表底部“加载更多”点击事件 */
class LoadMoreClickListener implements View.OnClickListener {
	final PullToRefreshListView listView;

	LoadMoreClickListener(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.loadMore();
	}
}
