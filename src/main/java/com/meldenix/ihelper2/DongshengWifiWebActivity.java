/*
 * Shows the page whose address arrives in the "url" intent extra, in a WebView with JavaScript
 * enabled. WifiWebViewClient receives the navigation callbacks. startLoading runs a
 * WifiWebQueryThread. handler is created when the activity is constructed, so it already exists
 * before onCreate.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class DongshengWifiWebActivity extends CommonActivity{

	private ImageView backImage,nextImage;
	WebView webView;
	String url;
	String pageTitle="";
	int loadState=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.web_main);
		ActivityHelper.addActivity(this);		
		url = getIntent().getStringExtra("url");
		
		initTitle(false, "一键上网");
		
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.dian);
		nextImage.setVisibility(View.VISIBLE);
		
		webView = (WebView) findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true); 
		webView.setWebViewClient(new WifiWebViewClient(this));		
		webView.loadUrl(url);	
	}
	Handler handler=new WifiWebResultHandler(this);
	public void startLoading() {
		new WifiWebQueryThread(this).start();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==backImage.getId())
			finish();	
	}		
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finish();
		 }
		 // Returning false leaves the key event unconsumed, so the default back handling still
		 // runs after finish.
		 return false;
	}

}
