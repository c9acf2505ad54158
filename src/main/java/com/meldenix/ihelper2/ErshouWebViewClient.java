/*
 * Keeps all navigation inside the activity's WebView and tracks whether the start page is showing:
 * loading activity.url resets the title and sets backMode to 1, and any other page sets backMode
 * to 0.
 */
package com.meldenix.ihelper2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义WebViewClient
 */
class ErshouWebViewClient extends WebViewClient {

	
	final ErshouActivity activity;
	
	ErshouWebViewClient(ErshouActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is loaded into activity.webView directly, and returning true tells the WebView
		// that this load is already handled.
		activity.webView.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		System.out.println("Url数据"+url);
		if(url.equalsIgnoreCase(activity.url)){
			activity.initTitle(false, "二手市场");
			activity.backMode = 1;
		}else{
			activity.backMode = 0;
			
		}
		
	}
}
