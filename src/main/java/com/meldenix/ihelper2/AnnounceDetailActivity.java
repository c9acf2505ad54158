/*
 * Shows one notification's title and message, taken from Intent extras. The ID, API key, time,
 * sign and status extras are read but not displayed here. Both the back button and the Back key
 * start a new AnnounceActivity before finishing. The home button closes every activity registered
 * with addAnnounceActivity, which includes this one.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class AnnounceDetailActivity extends CommonActivity implements OnClickListener{

    private long notificationId;  
    private String notificationApiKey;  
    private String notificationTitle;  
    private String notificationTime;  
    private String notificationMessage;  
    private String notificationSign;  
    private String notificationStatus;
    
	private ImageView backButton;
	private ImageView nextButton;
	private TextView titleTv;
	private TextView contentTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		ActivityHelper.addActivity(this);
		// Registering here lets finishAnnounceActivities close this screen together with the list.
		ActivityHelper.addAnnounceActivity(this);
		setContentView(R.layout.announce_detail);
		Intent intent =getIntent();
		// Defaults to 1 when the sender put no ID.
		notificationId = intent.getLongExtra("NOTIFICATION_ID",1);
	    notificationApiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
		notificationTitle =  intent.getStringExtra("NOTIFICATION_TITLE");
		notificationTime =  intent.getStringExtra("NOTIFICATION_TIME");
		notificationMessage=  intent.getStringExtra("NOTIFICATION_MESSAGE");
		notificationSign =  intent.getStringExtra("NOTIFICATION_SIGN");
		notificationStatus =  intent.getStringExtra("NOTIFICATION_STATUS");
		initViews();
	}

	/**
	 * 加载views
	 */
	private void initViews() {
		initTitle(false, "公告详情");
		backButton = (ImageView)findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		nextButton = (ImageView)findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);
		titleTv = (TextView)findViewById(R.id.titleTv);
		contentTv = (TextView)findViewById(R.id.contentTv);
		titleTv.setText(notificationTitle);
		contentTv.setText(notificationMessage);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.goBackIv) {
			// No from extra is passed, so the new list reads from as 0, and its own back action
			// only finishes instead of opening MainActivity.
			Intent intent = new Intent(AnnounceDetailActivity.this, AnnounceActivity.class);
			startActivity(intent);
			finish();
		} else if (id == R.id.nextIv) {
			// This closes the whole announce group, including this screen, rather than starting a
			// new activity.
			ActivityHelper.finishAnnounceActivities();
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here, so the default Back behaviour does not also run.
			flag = true;
			Intent intent = new Intent(AnnounceDetailActivity.this, AnnounceActivity.class);
			startActivity(intent);
			finish();
		}
		return flag;
	}
}
