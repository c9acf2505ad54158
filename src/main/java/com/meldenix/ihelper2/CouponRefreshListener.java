/*
 * Answers each pull-down refresh by starting a fresh LoadItemsTask for the activity, since an
 * AsyncTask instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * 下拉刷新监听器
 */
class CouponRefreshListener implements OnRefreshListener
{
	final BusinessActivity activity;
	CouponRefreshListener(BusinessActivity activity)
	{  this.activity = activity;   }

	@Override
	public void onRefresh() {
		new LoadItemsTask(activity).execute();
	}
}
