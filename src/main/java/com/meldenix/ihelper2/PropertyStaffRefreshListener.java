/*
 * On each pull-down, starts a new PropertyStaffRefreshTask, because an AsyncTask instance can run
 * only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * 物业员工列表下拉刷新事件监听器
 *
 */
class PropertyStaffRefreshListener implements OnRefreshListener{
	final PropertyStaffActivity activity;

	PropertyStaffRefreshListener(PropertyStaffActivity propertyStaffActivity) {
		this.activity = propertyStaffActivity;
	}

	
	@Override
	public void onRefresh() {
		//启动下拉刷新任务
		new PropertyStaffRefreshTask(activity).execute();
	}

}
