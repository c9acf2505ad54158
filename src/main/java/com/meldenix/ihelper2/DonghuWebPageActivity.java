/*
 * Opens a WebView page from the "url" extra under the title from the "name" extra, with JavaScript
 * turned on. The back image finishes the activity.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * Shows the page of the "url" extra (a store's panorama) under the title of the "name" extra.
 * Links open in the same WebView through DonghuWebPageClient.
 */
public class DonghuWebPageActivity extends CommonActivity {

	private String url;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_page);
		ActivityHelper.addActivity(this);
		url = getIntent().getStringExtra("url");
		String name = getIntent().getStringExtra("name");
		// A missing name gives an empty title rather than null.
		initTitle(false, name == null ? "" : name);
		ImageView goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setImageResource(R.drawable.goback);
		// The listener is this activity, whose onClick below handles only goBackIv.
		goBackIv.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.WebView);
		WebSettings settings = webView.getSettings();
		// JavaScript is on for every page loaded in this view, including links followed inside it.
		settings.setJavaScriptEnabled(true);
		// Set before loadUrl so the first load already goes through this client.
		webView.setWebViewClient(new DonghuWebPageClient(this));
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}
}
