/*
 * Adapts the payment service's callbacks to the recharge screen. It launches the screen the
 * service names, hides the loading dialog, and stores the final result in currentResult.
 * PayHandler writes that same field.
 */
package com.zenbevio.ytmall.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.aidl.PaymentCallbackStub;

/**
 * 支付服务的回调：按类名打开支付页面，开始支付时收起加载框，支付结束时记下结果。
 */
class PayResultListener extends PaymentCallbackStub {
	final YT_Main activity;

	PayResultListener(YT_Main activity) {
		this.activity = activity;
	}

	@Override
	public boolean isHideLoadingScreen() {
		// Posted to the UI thread because the dialog's views may only be touched there.
		activity.runOnUiThread(new DismissLoadingRunnable(activity));
		return true;
	}

	@Override
	public void startActivity(String packageName, String className, int iCallType,
			Bundle extras) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	@Override
	public void payEnd(boolean isSuccess, String extraInfo) {
		activity.currentResult = extraInfo;
	}
}
