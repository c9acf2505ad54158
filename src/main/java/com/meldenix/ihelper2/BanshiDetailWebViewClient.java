/*
 * Keeps BanshiDetailActivity's pages inside its WebView and tracks whether the entry page is
 * showing, restoring the service title when it is.
 */
package com.meldenix.ihelper2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BanshiDetailWebViewClient extends WebViewClient {
	final BanshiDetailActivity activity;

	BanshiDetailWebViewClient(BanshiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads inside this WebView rather than leaving the app.
		activity.webView.loadUrl(url);
		// Returning true tells the WebView that the app has handled the URL itself.
		return true;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		System.out.println("Url数据"+url);
		// Level 1 marks the entry page, compared ignoring case. Any other page sets 0.
		if (url.equalsIgnoreCase(activity.url)) {
			activity.initTitle(false, activity.serviceName);
			activity.level = 1;
		} else {
			activity.level = 0;
		}
	}
}
