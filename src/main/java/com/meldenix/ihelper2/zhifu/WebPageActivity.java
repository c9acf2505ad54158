/*
 * Shows a web page full screen, taking the address from the "url" extra and the title from "name"
 * (empty if missing). The back key walks the page history first and leaves only when there is
 * none. The title-bar back icon always finishes at once.
 */
package com.meldenix.ihelper2.zhifu;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * 网页页面：显示传入的链接(url)，标题为传入的名称(name)
 */
public class WebPageActivity extends CommonActivity {

	String url;
	String name;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_page);
		ActivityHelper.addActivity(this);
		url = getIntent().getStringExtra("url");
		name = getIntent().getStringExtra("name");
		initTitle(true, name == null ? "" : name);
		ImageView goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.WebView);
		WebSettings settings = webView.getSettings();
		// JavaScript is enabled for every page loaded in this view.
		settings.setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}
}
