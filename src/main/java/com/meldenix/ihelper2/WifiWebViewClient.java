/*
 * Keeps every link inside the activity's WebView and watches each page start. Each URL is saved in
 * activity.url, and when it contains mkcode, userip and usermac the activity's startLoading is
 * called.
 */
package com.meldenix.ihelper2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WifiWebViewClient extends WebViewClient{
	final DongshengWifiWebActivity activity;
	
	public WifiWebViewClient(DongshengWifiWebActivity activity) {
		super();
		this.activity = activity;
	} 
	@Override  
    public boolean shouldOverrideUrlLoading(WebView view, String  url) {  
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing the link to another app.
            activity.webView.loadUrl(url);  
            return true;  
    } 
	
	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		System.out.println("Url\u6570\u636e" + url);
		activity.url = url;
		// 认证页面的地址带有这些参数时开始认证
		if (activity.url.indexOf("mkcode") != -1
				&& activity.url.indexOf("userip") != -1
				&& activity.url.indexOf("usermac") != -1) {
			activity.startLoading();
		}
	} 
}
