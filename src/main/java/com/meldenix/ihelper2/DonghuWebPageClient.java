/*
 * Keeps link navigation inside the activity's own web view: each requested URL is loaded into
 * activity.webView and true is returned, so WebView does not hand the link on elsewhere.
 */
package com.meldenix.ihelper2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DonghuWebPageClient extends WebViewClient {

	final DonghuWebPageActivity activity;
	
	public DonghuWebPageClient(DonghuWebPageActivity donghuWebPageActivity) {
		super();
		this.activity = donghuWebPageActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}

}
