/*
 * Sets the detail screen's title from each page title the web view reports, using the activity's
 * serviceName when that title is empty.
 */
package com.meldenix.ihelper2;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {

	final BanshiDetailActivity activity;

	DetailWebChromeClient(BanshiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Log.d("ANDROID_LAB", "TITLE=" + title);
		// A null title is passed on unchanged; only the empty string is replaced.
		if (title != null && title.equals("")) {
			title=activity.serviceName;
		}
		activity.initTitle(false, title);
	}

}
