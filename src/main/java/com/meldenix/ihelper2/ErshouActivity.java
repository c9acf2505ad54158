/*
 * Shows the web page whose address arrives in the "url" intent extra, under a title bar with a
 * back button and a menu button. onCreate sets up the WebView (JavaScript, a bridge named
 * "android" on 4.2 and later, file access, custom chrome and view clients) before loadUrl opens
 * the page. The back button and the hardware back key share one rule set by backMode.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.dialog.ErshouDialog;
import com.meldenix.ihelper2.util.ActivityHelper;

public class ErshouActivity extends CommonActivity implements View.OnClickListener{
	
	public WebView webView;
	private ImageView backButton,nextButton;
	String url;
	/**为1时回退键直接关闭页面，否则在网页内后退,默认是1*/
	int backMode=1;			
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bbs);
		ActivityHelper.addActivity(this);
		ActivityHelper.addPageActivity(this); 
		//与web页面交互	
		//首先是获取url
		Intent intent=getIntent();
		// A missing "url" extra leaves url null, and loadUrl passes that to the WebView unchecked.
		url=intent.getStringExtra("url");
		
		webView=(WebView)findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true); 
		// Before 4.2 a page's script could call every public method through the bridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(this, "android");
		//支持file协议		
		webView.getSettings().setAllowFileAccess(true);
		//支持打开新窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
		// Both clients get this activity, so they can call back into it.
		ErshouChromeClient webChromeClient=new ErshouChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		ErshouWebViewClient webViewClient=new ErshouWebViewClient(this);
		webView.setWebViewClient(webViewClient);		
		
		backButton=(ImageView)findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		
		nextButton=(ImageView)findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.dian);
		nextButton.setVisibility(View.VISIBLE);
		initTitle(false, "二手市场");

		// Must come after the clients are set so they see this first load.
		loadUrl();
	}
		
	public void loadUrl(){
		System.out.println("webView.getUrl()数据"+webView.getUrl());
		System.out.println("url数据"+url);
		webView.loadUrl(url);		
	}
	
	public void openGoodsPage(){		
		// A user_id of 1 only shows a short toast; any other value opens ErshouGoodsActivity.
		if(user_id==1)
			Toast.makeText(this, "请登录/注册账户", 0).show();
		else{
			Intent intent=new Intent(this,ErshouGoodsActivity.class);
			startActivity(intent);						
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextIv:
			showMenuDialog();//弹出菜单
			break;
		case R.id.goBackIv:
			// When backMode is not 1 and the page has no history, the tap does nothing.
			if(backMode==1)
				finish();
			else if(webView.canGoBack()){
				webView.goBack();
			}			
			break;
		}
	}
	
	//弹出菜单
	private void showMenuDialog() {
		ErshouDialog dialog = new ErshouDialog(this,R.style.dialog);
		int x = getWindowManager().getDefaultDisplay().getWidth();
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		float density = dm.density;	
		Window window=dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes(); 
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Places the menu 140 dp left of the screen width, in pixels: a 1080 px wide screen at
		// density 3 gives 1080 - 420 = 660.
		params.x = (int) (x - 140 * density);
		// 49 dp below the top, so 147 px at density 3.
		params.y = (int) (49 * density);
		params.gravity=Gravity.TOP;
		window.setAttributes(params);
		dialog.setCanceledOnTouchOutside(true);		
		dialog.show();		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(backMode==1)
				finish();
			else if(webView.canGoBack())
				webView.goBack();
		}
		// Returning false reports the key as unhandled even after finish or goBack, and super is
		// not called.
		return false;
	}
}
