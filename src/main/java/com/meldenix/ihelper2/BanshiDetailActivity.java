/*
 * Shows one service's web page in a WebView. The launching Intent supplies the address and the
 * title, and onCreate sets up the view and its two clients before loading the page. The on-screen
 * back button and the hardware back key follow the same rule, keyed on level.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class BanshiDetailActivity extends CommonActivity implements OnClickListener{
	
	public WebView webView;
	/**
	 * webView标记如果此标记为1.则Android调用this finsh directly if not than call for webView goBack!!
	 */
	int level = 1;

	private ImageView backButton;
	
	String url;
	String serviceName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bbs);
		ActivityHelper.addActivity(this);
		//设置加载页面地址
		Intent intent = getIntent();
		// Both extras may be null if the Intent lacks them, and url goes to loadUrl unchanged.
		url = intent.getStringExtra("url");
		serviceName = intent.getStringExtra("service_name");
		webView = (WebView) findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);// 启用JS
		// Before 4.2 a page's script could call every public method through the bridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(this, "android");
		// 支持加载本地的js文件
		webView.getSettings().setAllowFileAccess(true);
		// 允许JS自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//webView绑定浏览器窗体
		DetailWebChromeClient webChromeClient = new DetailWebChromeClient(this);
		// Both clients get this activity as their constructor argument.
		webView.setWebChromeClient(webChromeClient);
		BanshiDetailWebViewClient webViewClient = new BanshiDetailWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		backButton = (ImageView)findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		//初始化标题
		initTitle(false, serviceName);
		//加载页面
		loadPage();
	}
	
	/**
	 * 加载页面
	 */
	public void loadPage() {
		// Logs the current address and the requested one to standard output before loading.
		System.out.println("webView.getUrl()数据"+webView.getUrl());
		System.out.println("url数据"+url);
		webView.loadUrl(url);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.goBackIv) {
			// At level 1 the button closes the activity. Otherwise it steps back through WebView
			// history, and does nothing when there is no history.
			if (level == 1) {
				finish();
			} else if (webView.canGoBack()) {
				webView.goBack();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (level == 1) {
				finish();
			} else if (webView.canGoBack()) {
				webView.goBack();
			}
		}
		// Returns false for every key, including back, so the event is reported as not consumed
		// here.
		return false;
	}
	
}
