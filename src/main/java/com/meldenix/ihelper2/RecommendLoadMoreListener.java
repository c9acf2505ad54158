/*
 * Starts a new RecommendLoadMoreTask for each load-more event from the pull list, because an
 * AsyncTask instance runs only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * 推荐上拉加载更多事件监听器
 *
 */
class RecommendLoadMoreListener implements OnLoadMoreListener{
	final RecommendActivity activity;

	RecommendLoadMoreListener(RecommendActivity recommendActivity){
		this.activity = recommendActivity;
	}

	@Override
	public void onLoadMore() {
		new RecommendLoadMoreTask(activity).execute();
	}

}
