/*
 * Shows the web page whose address arrives in the "url" intent extra, in a full-window WebView
 * with JavaScript enabled.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class BusinessWebPageActivity extends CommonActivity{
    
    private String url;
    WebView webView;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.business_web);
        ActivityHelper.setupWindow(this);
	    url = getIntent().getStringExtra("url");
	    webView = (WebView) findViewById(R.id.WebView);
        WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
        // The client is set before loadUrl, so the first load already goes through
        // BusinessWebViewClient.
        webView.setWebViewClient(new BusinessWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
    	
    }
}
