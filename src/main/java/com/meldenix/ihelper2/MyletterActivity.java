/*
 * Shows a web page in a full-screen activity: the URL comes from the launching intent's "url"
 * extra, and the WebView gets scripting, a script bridge and custom chrome and page clients before
 * the page loads at the end of onCreate. The on-screen back image and the hardware back key share
 * one rule set by historyMode: with 1 the activity closes, otherwise the WebView steps back
 * through its own history if it can.
 */
package com.meldenix.ihelper2;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class MyletterActivity extends CommonActivity implements OnClickListener{
	public WebView webView;
	private ImageView goBackIv, nextIv;
	String url;
	/**
	 * 1 makes back close the activity; any other value makes back walk the WebView history
	 * instead.
	 */
	int historyMode=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bbs);
		ActivityHelper.setupWindow(this);
		
		// Null if the extra is absent; loadPage passes it straight to loadUrl.
		url = getIntent().getStringExtra("url");
		
		webView = (WebView) findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Before 4.2 a page's script could call every public method through the bridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(this, "android");
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		MyletterChromeClient mwcc = new MyletterChromeClient(this);
		webView.setWebChromeClient(mwcc);
		MyletterWebViewClient wvc = new MyletterWebViewClient(this);
		webView.setWebViewClient(wvc);
		/***************换为导航栏*********************/
		goBackIv=(ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(MyletterActivity.this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv=(ImageView)findViewById(R.id.nextIv);
		nextIv.setOnClickListener(MyletterActivity.this);
		nextIv.setImageResource(R.drawable.dian);
		nextIv.setVisibility(View.INVISIBLE);
		initTitle(false, "二手市场");
		/***************换为导航栏*********************/
		
		loadPage();
	}

	public void loadPage() {
		
		// getUrl is null here on the first call from onCreate, before anything has loaded.
		System.out.println("webView.getUrl()"+"数据"+webView.getUrl());
		System.out.println("url"+"数据"+url);
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id==R.id.goBackIv) {
			if (historyMode == 1) {
				finish();
			} else {
				if (webView.canGoBack())
					webView.goBack();
			}
		}
		else if (id==R.id.nextIv) {
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (historyMode == 1) {
				finish();
			} else {
				if (webView.canGoBack())
					webView.goBack();
			}
		}
		// Returns false for every key, so no key is reported as consumed here.
		return false;
	}
	
}
