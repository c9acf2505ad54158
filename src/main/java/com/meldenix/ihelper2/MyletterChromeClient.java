/*
 * Pushes each page title the WebView reports into the activity's title bar.
 */
package com.meldenix.ihelper2;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MyletterChromeClient extends WebChromeClient{

	final MyletterActivity activity;
	
	MyletterChromeClient(MyletterActivity activity) {
		this.activity = activity;
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		
		Log.d("ANDROID_LAB", "TITLE=" + title);
		
		String titleStr = title;
		// An empty title falls back to the fixed label; a null one is passed on as null.
		if(titleStr != null&&titleStr.equals("")){
			titleStr = "我的私信";
		}
		activity.initTitle(false, titleStr);
		
	}
}
