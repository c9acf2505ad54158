/*
 * Logs each page title the web view reports, under the ANDROID_LAB tag; the superclass call keeps
 * the default title handling.
 */
package com.meldenix.ihelper2;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MainChromeClient extends WebChromeClient {
	final MainActivity activity;

	MainChromeClient(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// 页面的标题
		Log.d("ANDROID_LAB", "TITLE=" + title);
	}

}
