/*
 * Starts a new AdLoadTask on each pull-up event, so each event schedules one more page of up to 15
 * coupons.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * 上拉加载监听器
 */
class CouponLoadMoreListener implements OnLoadMoreListener
{
	final BusinessActivity activity;
	CouponLoadMoreListener(BusinessActivity activity)
	{  this.activity = activity;   }

	@Override
	public void onLoadMore() {
		new AdLoadTask(activity).execute();
	}
}
