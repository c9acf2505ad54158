/*
 * Nearby-facilities menu. Six rows (school, post office, bank, park, kindergarten, community
 * clinic) each open BanshiActivity carrying the row's name in the "service_name" extra, and the
 * back arrow finishes the screen. onCreate registers the activity with ActivityHelper's general
 * list and its secondary stack before initViews wires the title and the listeners.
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

public class DonghuZhoubianServiceActivity extends CommonActivity implements OnClickListener{
	private ImageView goBackView;

	private RelativeLayout schoolRL,postRL,bankRL,parkRL,kindergartenRL,clinicRL;//学校，邮局，银行，公园，幼儿园，社区医院


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android throws if a window feature is requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donghu_zhoubian_service);
		ActivityHelper.addActivity(this);
		ActivityHelper.addToSecondaryStack(this);
		initViews();
	}
	/**
	 * Every row needs this activity as its listener, or its id never reaches onClick; adding a row
	 * to the layout means adding a lookup, a listener and a case.
	 */
	private void initViews() {
		initTitle(false, "周边配套");

		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		schoolRL = (RelativeLayout) findViewById(R.id.donghu_zhoubian1RL);
		postRL = (RelativeLayout) findViewById(R.id.donghu_zhoubian2RL);
		bankRL = (RelativeLayout) findViewById(R.id.donghu_zhoubian3RL);
		parkRL = (RelativeLayout) findViewById(R.id.donghu_zhoubian4RL);
		kindergartenRL = (RelativeLayout) findViewById(R.id.donghu_zhoubian5RL);
		clinicRL = (RelativeLayout) findViewById(R.id.donghu_zhoubian6RL);

		schoolRL.setOnClickListener(this);
		postRL.setOnClickListener(this);
		bankRL.setOnClickListener(this);
		parkRL.setOnClickListener(this);
		kindergartenRL.setOnClickListener(this);
		clinicRL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The cases differ only in the service_name string, so these strings must match the names
		// BanshiActivity is given elsewhere for the same services.
		switch(v.getId()){
			case R.id.donghu_zhoubian1RL:
				Intent intent1 = new Intent(DonghuZhoubianServiceActivity.this,BanshiActivity.class);
				intent1.putExtra("service_name", "学校");
				startActivity(intent1);
				break;
			case R.id.donghu_zhoubian2RL:
				Intent intent2 = new Intent(DonghuZhoubianServiceActivity.this,BanshiActivity.class);
				intent2.putExtra("service_name", "邮局");
				startActivity(intent2);
				break;
			case R.id.donghu_zhoubian3RL:
				Intent intent3 = new Intent(DonghuZhoubianServiceActivity.this,BanshiActivity.class);
				intent3.putExtra("service_name", "银行");
				startActivity(intent3);
				break;
			case R.id.donghu_zhoubian4RL:
				Intent intent4 = new Intent(DonghuZhoubianServiceActivity.this,BanshiActivity.class);
				intent4.putExtra("service_name", "公园");
				startActivity(intent4);
				break;
			case R.id.donghu_zhoubian5RL:
				Intent intent5 = new Intent(DonghuZhoubianServiceActivity.this,BanshiActivity.class);
				intent5.putExtra("service_name", "幼儿园");
				startActivity(intent5);
				break;
			case R.id.donghu_zhoubian6RL:
				Intent intent6= new Intent(DonghuZhoubianServiceActivity.this, BanshiActivity.class);
				intent6.putExtra("service_name", "社区医院");
				startActivity(intent6);
				break;
				
			//标题栏返回
			case R.id.goBackIv:
				finish();
				break;
		}
	}
}
