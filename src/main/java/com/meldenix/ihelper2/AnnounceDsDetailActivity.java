/*
 * Shows an announcement or activity detail page in a WebView with JavaScript enabled, loading the
 * url extra with the user ID appended. not_type picks the title. The from extra is carried back to
 * AnnounceActivity so that its own exit rule still applies. The home button closes all activities
 * in the announce group.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class AnnounceDsDetailActivity extends CommonActivity implements OnClickListener{

	private int from;
	private int notType;
	private String url;
	private ImageView backButton;
	private ImageView nextButton;
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		ActivityHelper.addActivity(this);
		ActivityHelper.addAnnounceActivity(this);
		setContentView(R.layout.ds);
		Intent intent = getIntent();
		from = intent.getIntExtra("from", 0);
		url = intent.getStringExtra("url");
		notType = intent.getIntExtra("not_type", 0);
		
		// Appends with '&', so the incoming url must already contain a query string. For example,
		// "a?id=7" becomes "a?id=7&user_id=" followed by the inherited user_id.
		url += "&user_id="+user_id;
		
		webView = (WebView) findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);// 启用JS
		
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.loadUrl(url);
		
		initViews();
		
	}
	
	/**
	 * 加载views
	 */
	private void initViews() {
		// Only not_type 1 or 3 sets a title. Other values, including the default 0, leave the
		// title unset.
		if (notType == 1) {
			initTitle(false, "公告详情");
		} else if(notType == 3){
			initTitle(false, "活动详情");
		}
		backButton = (ImageView)findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		nextButton = (ImageView)findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);
	}
	
	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.goBackIv) {
			Intent intent = new Intent(AnnounceDsDetailActivity.this, AnnounceActivity.class);
			// Forwarding from keeps the chain intact: from=1 reaches the new list, and backing out
			// of that list then opens MainActivity.
			intent.putExtra("from", from);
			startActivity(intent);
			finish();
		} else if (id == R.id.nextIv) {
			ActivityHelper.finishAnnounceActivities();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = true;
			Intent intent = new Intent(AnnounceDsDetailActivity.this, AnnounceActivity.class);
			intent.putExtra("from", from);
			startActivity(intent);
			finish();
		}
		return flag;
	}

}
