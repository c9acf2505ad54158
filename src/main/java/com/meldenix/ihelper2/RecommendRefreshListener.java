/*
 * Each pull-down on the recommend list creates and executes a new RecommendLoadTask, so no task
 * object is reused between refreshes.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * 推荐列表下拉刷新事件监听器
 *
 */
class RecommendRefreshListener implements OnRefreshListener{
	final RecommendActivity activity;

	RecommendRefreshListener(RecommendActivity recommendActivity) {
		this.activity = recommendActivity;
	}

	
	@Override
	public void onRefresh() {
		//启动下拉刷新任务
		new RecommendLoadTask(activity).execute();
	
	}

}
