/*
 * Reading menu with three entries. A tap on any of them opens BanshiActivity with a "service_name"
 * extra naming the chosen section, and the back arrow closes the screen. onCreate registers the
 * activity with ActivityHelper's general list plus its reading and browse stacks, then builds the
 * views.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldenix.ihelper2.util.ActivityHelper;

public class DonghuYueduActivity extends CommonActivity implements OnClickListener{
	private ImageView goBackView;

	private RelativeLayout lightReadRL,constellationRL,originalReadRL;//轻松阅读，星座解读，原创阅读
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addToReadingStack(this);
		ActivityHelper.addToBrowseStack(this);
		setContentView(R.layout.donghu_yuedu);
		initViews();
	}
	/**
	 * Each row must get this activity as its click listener here, or onClick never sees its id.
	 */
	private void initViews() {
		initTitle(false, "轻松阅读");
		
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		lightReadRL = (RelativeLayout) findViewById(R.id.next_RL1);
		constellationRL = (RelativeLayout) findViewById(R.id.next_RL2);
		originalReadRL= (RelativeLayout) findViewById(R.id.next_RL3);
		lightReadRL.setOnClickListener(this);
		constellationRL.setOnClickListener(this);
		originalReadRL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The three rows launch the same activity and differ only in the service_name string
		// passed; a new row in the layout also needs its own case here.
		switch(v.getId()){
			case R.id.next_RL1:
				Intent lightIntent= new Intent(DonghuYueduActivity.this, BanshiActivity.class);
				lightIntent.putExtra("service_name", "轻松一刻");
				startActivity(lightIntent);
				break;
			case R.id.next_RL2:
				Intent cIntent= new Intent(DonghuYueduActivity.this, BanshiActivity.class);
				cIntent.putExtra("service_name", "星座解读");
				startActivity(cIntent);
				break;
			case R.id.next_RL3:
				Intent originalIntent= new Intent(DonghuYueduActivity.this, BanshiActivity.class);
				originalIntent.putExtra("service_name", "原创阅读");
				startActivity(originalIntent);
				break;
			case R.id.goBackIv:
				finish();
				break;
		}
	}
}
