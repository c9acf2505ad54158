/*
 * Keeps links inside the activity's web view by loading each URL there and returning true. When a
 * page finishes loading, network images are unblocked and the progress dialog is dismissed.
 */
package com.meldenix.ihelper2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YaoyiyaoWebViewClient extends WebViewClient {
	
	final DonghuYaoyiyaoActivity activity;
	
	public YaoyiyaoWebViewClient(DonghuYaoyiyaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
    	super.onPageFinished(view, url);
    	activity.webView.getSettings().setBlockNetworkImage(false);
		activity.dismissDialog();
    }

}
