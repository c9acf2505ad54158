/*
 * Starts a new StoreLoadTask on each pull-up event, so each event schedules one more page of up to
 * 15 stores.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * 上拉加载监听器
 */
class ShopLoadMoreListener implements OnLoadMoreListener
{
	final BusinessActivity activity;
	ShopLoadMoreListener(BusinessActivity activity)
	{  this.activity = activity;   }

	@Override
	public void onLoadMore() {
		new StoreLoadTask(activity).execute();
	}
}
