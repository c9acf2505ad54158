/*
 * Bridges the refresh view's load-more event to AccountDetailDSActivity by running an
 * AccountDetailDSLoadTask for that activity.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * Each load-more callback starts a new AccountDetailDSLoadTask instead of reusing an earlier one.
 */
class AccountDetailLoadMoreListener implements OnLoadMoreListener {

	final AccountDetailDSActivity activity;

	AccountDetailLoadMoreListener(AccountDetailDSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// An AsyncTask instance can execute only once, so reusing an earlier task would throw
		// IllegalStateException.
		new AccountDetailDSLoadTask(activity).execute();
	}
	
}
