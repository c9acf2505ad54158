/*
 * A service menu screen built on CommonActivity. onCreate sets the layout, runs the ActivityHelper
 * setup and then wires every tile and the back arrow to this activity's onClick. onClick routes by
 * view id. Four tiles open HomeApplianceRepairActivity with a category name in the "cate_name"
 * extra, one opens YT_Main, and the back arrow finishes the screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.zenbevio.ytmall.activity.YT_Main;

/**
 * 便民服务缴费
 *
 */
public class ConvenienceServiceActivity extends CommonActivity implements View.OnClickListener{
	private RelativeLayout moneyRL, blurRL, twoSmartphonesRL,
			hammerRL, truckRL, keyRL, ironRL;
	private ImageView goBackIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, because Android rejects it
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.convenience_service);
		ActivityHelper.initActivity(this);
		ActivityHelper.setupActivity(this);
		initViews();
	}

	private void initViews() {
		// initTitle must run after setContentView because it looks up titleTV. It also reloads the
		// shared user state through getInfo.
		initTitle(false, "便民服务缴费");
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);

		moneyRL = (RelativeLayout) findViewById(R.id.money_RL);
		blurRL = (RelativeLayout) findViewById(R.id.blur_RL);
		twoSmartphonesRL = (RelativeLayout) findViewById(R.id.two_smartphones_RL);
		hammerRL = (RelativeLayout) findViewById(R.id.hammer_RL);
		truckRL = (RelativeLayout) findViewById(R.id.truck_RL);
		keyRL = (RelativeLayout) findViewById(R.id.key_RL);
		ironRL = (RelativeLayout) findViewById(R.id.iron_RL);

		moneyRL.setOnClickListener(this);
		blurRL.setOnClickListener(this);
		twoSmartphonesRL.setOnClickListener(this);
		hammerRL.setOnClickListener(this);
		truckRL.setOnClickListener(this);
		keyRL.setOnClickListener(this);
		ironRL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The ids that are not listed fall through without action.
		switch (v.getId()) {
		case R.id.money_RL:
			break;
		case R.id.blur_RL:
			break;
		case R.id.two_smartphones_RL:
			Intent intent =new Intent(this, YT_Main.class);
			startActivity(intent);
			break;
		case R.id.hammer_RL:
			Intent it = new Intent(ConvenienceServiceActivity.this,
					HomeApplianceRepairActivity.class);
			// The repair screen is reused for each category and picks its content from this
			// Chinese category name. The same happens for moving, lock opening and housekeeping
			// below.
			it.putExtra("cate_name", "家电维修");
			startActivity(it);
			break;
		case R.id.truck_RL:
			Intent it2 = new Intent(ConvenienceServiceActivity.this,
					HomeApplianceRepairActivity.class);
			it2.putExtra("cate_name", "搬家");
			startActivity(it2);
			break;
		case R.id.key_RL:
			Intent it3 = new Intent(ConvenienceServiceActivity.this,
					HomeApplianceRepairActivity.class);
			it3.putExtra("cate_name", "开锁");
			startActivity(it3);
			break;
		case R.id.iron_RL:
			Intent it4 = new Intent(ConvenienceServiceActivity.this,
					HomeApplianceRepairActivity.class);
			it4.putExtra("cate_name", "家政");
			startActivity(it4);
			break;
		case R.id.goBackIv:// 点击返回按钮时
			this.finish();
			break;
		}

	}

}
