/*
 * Satisfies the sliding menu's listener contract for DonghuBusinessActivity with empty open and
 * close callbacks.
 */
package com.meldenix.ihelper2;

import com.sliding.menu.SlidingMenuListener;

/**
 * 周边商家页侧滑菜单的回调，打开和关闭时不做处理
 */
class BusinessCallback implements SlidingMenuListener {

	final DonghuBusinessActivity activity;

	BusinessCallback(DonghuBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
	}

	@Override
	public void onClosed() {
	}
}
