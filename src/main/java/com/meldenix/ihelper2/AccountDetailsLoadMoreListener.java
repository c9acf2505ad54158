/*
 * Bridges the pull list's load-more callback to the account details screen by starting a new
 * AccountDetailsLoadTask for each event.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * 账户详情上拉加载更多事件监听器
 *
 */
class AccountDetailsLoadMoreListener implements OnLoadMoreListener{
	final AccountDetailsActivity activity;

	AccountDetailsLoadMoreListener(AccountDetailsActivity accountDetailsActivity) {
		this.activity = accountDetailsActivity;
	}

	@Override
	public void onLoadMore() {
		new AccountDetailsLoadTask(activity).execute();
	}

}
