/*
 * Keeps link navigation inside the activity's own WebView: each requested URL is loaded into
 * activity.webView, and returning true stops the system from opening it elsewhere.
 */
package com.meldenix.ihelper2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BusinessWebViewClient extends WebViewClient {
	
	final BusinessWebPageActivity activity;
	
	public BusinessWebViewClient(BusinessWebPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}
}
