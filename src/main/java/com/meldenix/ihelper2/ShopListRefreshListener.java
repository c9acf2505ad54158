package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * Pull-to-refresh starts RefreshTask4, which reloads the list after a fixed delay.
 */
class ShopListRefreshListener implements OnRefreshListener {
	final ShopListActivity activity;

	ShopListRefreshListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new RefreshTask4(this.activity).execute();
	}
}
