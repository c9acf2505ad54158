/*
 * Called from loadMore; no further call comes until a completion method clears the loading flag.
 */
package com.meldenix.ihelper2.refresh;

/**
 * 上拉加载更多的回调
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
