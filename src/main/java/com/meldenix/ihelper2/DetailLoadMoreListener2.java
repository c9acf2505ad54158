package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class DetailLoadMoreListener2 implements OnLoadMoreListener {

	final DonghuShdjDetailActivity activity;

	DetailLoadMoreListener2(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		activity = donghuShdjDetailActivity;
	}

	public void onLoadMore() {
		new DetailLoadMoreTask(activity).execute(new Void[0]);
	}
}
