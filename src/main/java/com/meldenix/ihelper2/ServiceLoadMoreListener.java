/*
 * Each pull-down refresh starts a new ServiceRefreshTask, which adds no rows.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * 下拉刷新Listener
 */
class ServiceLoadMoreListener implements OnRefreshListener
{
	final ZzServiceSanjiActivity activity;
	
	ServiceLoadMoreListener(ZzServiceSanjiActivity zzservicesanjiactivity){
		activity = zzservicesanjiactivity;
	}

	@Override
	public void onRefresh()
	{
		new ServiceRefreshTask(activity).execute(new Void[] {});
	}
	
}
