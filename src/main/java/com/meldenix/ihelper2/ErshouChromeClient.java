/*
 * Passes each page title from the WebView to ErshouActivity's title bar through initTitle(false,
 * title).
 */
package com.meldenix.ihelper2;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ErshouChromeClient extends WebChromeClient{
	final ErshouActivity activity;
	ErshouChromeClient(ErshouActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Log.d("ANDROID_LAB", "TITLE=" + title);
		// Only an empty title is replaced by a fixed label; a null title is passed on unchanged.
		if(title!=null&&title.equals("")){
			title = "\u4e8c\u624b\u5e02\u573a";
		}
		activity.initTitle(false, title);
	}
}
