/*
 * Callback pair a sliding menu uses to report that it has opened or closed.
 */
package com.sliding.menu;

/**
 * 侧滑菜单打开、关闭的回调
 */
public interface SlidingMenuListener {
	void onOpened();

	void onClosed();
}
