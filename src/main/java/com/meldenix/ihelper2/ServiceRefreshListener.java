/*
 * Each load-more request starts a new ServiceLoadMoreTask, which appends the next slice of rows.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * 上拉加载更多Listener
 */
class ServiceRefreshListener implements OnLoadMoreListener
{
	
	final ZzServiceSanjiActivity activity;
	
	ServiceRefreshListener(ZzServiceSanjiActivity zzservicesanjiactivity){
		activity = zzservicesanjiactivity;
	}
	
	@Override
	public void onLoadMore()
	{
		new ServiceLoadMoreTask(activity).execute(new Void[] {});
	}
}
