/*
 * Keeps every followed link inside the app. The URL is loaded into the activity's own webView
 * rather than the view passed in, and returning true tells the WebView the load was handled.
 */
package com.meldenix.ihelper2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainWebViewClient extends WebViewClient {
	final MainActivity activity;

	MainWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 为传入的webview添加url,进入新的界面
		activity.webView.loadUrl(url);
		// 程序自己处理加载url事件
		return true;
	}
}
