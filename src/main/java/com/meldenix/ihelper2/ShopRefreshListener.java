/*
 * Answers each pull-down refresh by starting a fresh LoadStoresTask, since an AsyncTask instance
 * can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * 下拉刷新监听器
 */
class ShopRefreshListener implements OnRefreshListener
{

	final  BusinessActivity activity;

	ShopRefreshListener(BusinessActivity activity)
	{  this.activity = activity;   }

	@Override
	public void onRefresh() {
		new LoadStoresTask(activity).execute();
	}
}
