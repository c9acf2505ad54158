/*
 * Shows one service's details, all taken from the title, content, time, address and num extras.
 * Tapping the number icon opens the dialer with num filled in. nextIv calls
 * finishConvenienceActivities, and goBackIv finishes this screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class HomeApplianceRepairDetailActivity extends CommonActivity implements
		View.OnClickListener {

	private TextView titleText;
	private TextView contentText;
	private TextView timeText;
	private TextView addressText;
	private TextView numText;
	private ImageView numImage;
	private String title;
	private String content;
	private String time;
	private String address;
	private String num;
	private ImageView goBackImage;
	private ImageView nextImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_appliance_repair_detail);
		ActivityHelper.addActivity(this);
		ActivityHelper.addConvenienceActivity(this);

		initTitle(false, "服务详情");

		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);

		bindData();
	}

	/**
	 * The extras are read before the views are looked up. Nothing reloads them, so the screen
	 * always shows what the launching intent carried.
	 */
	private void bindData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		time = intent.getStringExtra("time");
		address = intent.getStringExtra("address");
		num = intent.getStringExtra("num");

		titleText = (TextView) findViewById(R.id.service_title);
		contentText = (TextView) findViewById(R.id.service_content);
		timeText = (TextView) findViewById(R.id.service_time);
		addressText = (TextView) findViewById(R.id.service_address);
		numText = (TextView) findViewById(R.id.service_num);
		numImage = (ImageView) findViewById(R.id.service_num_Iv);
		numImage.setOnClickListener(this);

		titleText.setText(title);
		contentText.setText(content);
		timeText.setText(time);
		addressText.setText(address);
		numText.setText(num);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.service_num_Iv) {
			Uri uri = Uri.parse("tel:" + num);
			// ACTION_DIAL only opens the dialer with the number filled in. It does not place the
			// call, so no call permission is needed.
			Intent call = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(call);
		} else if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.finishConvenienceActivities();
		}
	}
}
