/*
 * Keeps every link inside the activity's WebView. As each page starts, it records in historyMode
 * whether that page is the activity's own start url.
 */
package com.meldenix.ihelper2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyletterWebViewClient extends WebViewClient{

	final MyletterActivity activity;
	
	MyletterWebViewClient(MyletterActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		System.out.println("Url数据"+url);
		// The match ignores case, and only the start url also resets the title.
		if(url.equalsIgnoreCase(activity.url)){
			activity.initTitle(false, "我的私信");
			activity.historyMode = 1;
		}else{
			activity.historyMode = 0;
		}
	}
}
