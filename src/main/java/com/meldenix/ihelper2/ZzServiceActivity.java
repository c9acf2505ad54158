/*
 * Shows four service tiles: the first two open the enterprise and personal one-stop hosts, and the
 * last two open ZzServiceErjiActivity through openServiceList with a fixed list name. The back
 * icon finishes this screen and the home icon calls ActivityHelper.backToMainPage. onCreate wires
 * all six views to this activity's onClick, which dispatches by view id.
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

/**
 * The enterprise and personal one-stop services, and the two service lists that
 * ServiceItemClickListener knows, opened in ZzServiceErjiActivity under their name ("service_name").
 */
public class ZzServiceActivity extends CommonActivity implements OnClickListener {

	private ImageView goBackIv, nextIv;
	//企业办事，个人办事，我的预约，周边公共配套
	private RelativeLayout qiyeRL, gerenRL, yuyueRL, peitaoRL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android refuses window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);

		initTitle(false, "");
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

		qiyeRL = (RelativeLayout) findViewById(R.id.zz_service1RL);
		gerenRL = (RelativeLayout) findViewById(R.id.zz_service2RL);
		yuyueRL = (RelativeLayout) findViewById(R.id.zz_service3RL);
		peitaoRL = (RelativeLayout) findViewById(R.id.zz_service4RL);
		qiyeRL.setOnClickListener(this);
		gerenRL.setOnClickListener(this);
		yuyueRL.setOnClickListener(this);
		peitaoRL.setOnClickListener(this);
	}

	/**
	 * ZzServiceErjiActivity reads the name passed here as both its title and the stem of its row
	 * labels, so the text must match exactly: "我的预约" yields a single row, while "周边公共配套" yields
	 * nine rows numbered 1 to 9.
	 */
	private void openServiceList(String serviceName) {
		Intent intent = new Intent(this, ZzServiceErjiActivity.class);
		intent.putExtra("service_name", serviceName);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// A tap on any id not matched below falls through without effect.
		int id = v.getId();
		if (id == R.id.zz_service1RL) {
			startActivity(new Intent(this, ZzServiceYitiQiyeMainActivity.class));
		} else if (id == R.id.zz_service2RL) {
			startActivity(new Intent(this, ZzServiceYitiGerenMainActivity.class));
		} else if (id == R.id.zz_service3RL) {
			openServiceList("我的预约");
		} else if (id == R.id.zz_service4RL) {
			openServiceList("周边公共配套");
		} else if (id == R.id.goBackIv) {
			finish();
		} else if (id == R.id.nextIv) {
			ActivityHelper.backToMainPage();
		}
	}
}
