package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class DetailRefreshListener2 implements OnRefreshListener {

	final DonghuShdjDetailActivity activity;

	DetailRefreshListener2(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		activity = donghuShdjDetailActivity;
	}

	public void onRefresh() {
		(new DetailRefreshTask(activity)).execute(new Void[0]);
	}
}
