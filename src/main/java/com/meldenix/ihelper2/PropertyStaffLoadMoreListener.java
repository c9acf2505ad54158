/*
 * Starts a new PropertyStaffLoadMoreTask each time the pull list asks for more rows, because an
 * AsyncTask instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * 物业员工上拉加载更多事件监听器
 *
 */
class PropertyStaffLoadMoreListener implements OnLoadMoreListener{
	final PropertyStaffActivity activity;

	PropertyStaffLoadMoreListener(PropertyStaffActivity propertyStaffActivity) {
		this.activity = propertyStaffActivity;
	}

	@Override
	public void onLoadMore() {
		new PropertyStaffLoadMoreTask(activity).execute();
	}

}
