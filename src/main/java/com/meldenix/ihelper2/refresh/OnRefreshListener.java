/*
 * Called from refresh; no further call comes until a completion method clears the refreshing flag.
 */
package com.meldenix.ihelper2.refresh;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener {
	void onRefresh();
}
