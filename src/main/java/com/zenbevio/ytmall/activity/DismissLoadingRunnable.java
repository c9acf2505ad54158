/*
 * Closes YT_Main's loading dialog; posting this runnable to the main thread calls the activity's
 * dismissLoading there.
 */
package com.zenbevio.ytmall.activity;

/** 在主线程收起加载框 */
class DismissLoadingRunnable implements Runnable {
	final YT_Main activity;

	DismissLoadingRunnable(YT_Main activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoading();
	}
}
