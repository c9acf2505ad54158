package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * Load-more starts ShopListLoadMoreTask, which adds the next batch of stores.
 */
class ShopListLoadMoreListener implements OnLoadMoreListener {

	final ShopListActivity activity;

	ShopListLoadMoreListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		new ShopListLoadMoreTask(this.activity).execute();
	}
}
