package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * Pull-to-refresh starts ShopListRefreshTask, which reloads the list after a fixed delay.
 */
class ShopListRefreshListener implements OnRefreshListener {
	final ShopListActivity activity;

	ShopListRefreshListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new ShopListRefreshTask(this.activity).execute();
	}
}
