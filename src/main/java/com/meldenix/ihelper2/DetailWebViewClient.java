/*
 * Serves AnnounceDsDetailActivity, whose webView field receives each requested URL.
 */
package com.meldenix.ihelper2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the activity's web view.
 */
class DetailWebViewClient extends WebViewClient {

    final AnnounceDsDetailActivity activity;

    DetailWebViewClient(AnnounceDsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Loads the URL into the activity's web view, and returning true tells WebView the app
        // handled it, so the link is not passed elsewhere.
        activity.webView.loadUrl(url);

        return true;
    }

}
