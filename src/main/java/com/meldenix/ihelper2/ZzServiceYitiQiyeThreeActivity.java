/*
 * Shows a screen of ten service rows that share one click listener. onCreate hides the title bar,
 * sets the layout, registers the activity with ActivityHelper and calls initViews to look up each
 * row and attach this activity to it. onClick then dispatches on the clicked view's id. It shows a
 * 敬请期待 toast for the row ids it lists and finishes the screen for goBackIv.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * Row views are looked up in initViews; they are kept only so that this activity can be set as
 * their click listener.
 */
public class ZzServiceYitiQiyeThreeActivity extends CommonActivity implements OnClickListener {

	private RelativeLayout serviceItem1, serviceItem2, serviceItem3, serviceItem4, serviceItem5, serviceItem6,
			serviceItem7, serviceItem8, serviceItem9,serviceItem10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects a window feature request
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service_yiti_qiye_three);
		ActivityHelper.addActivity(this);
		ActivityHelper.initGoBack(this);
		initViews();
	}

	/**
	 * Every id must exist in the zz_service_yiti_qiye_three layout. Otherwise findViewById returns
	 * null and the setOnClickListener call below throws a NullPointerException during onCreate.
	 */
	private void initViews() {
		serviceItem1 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three1RL);
		serviceItem2 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three2RL);
		serviceItem3 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three3RL);
		serviceItem4 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three4RL);
		serviceItem5 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three5RL);
		serviceItem6 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three6RL);
		serviceItem7 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three7RL);
		serviceItem8 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three8RL);
		serviceItem9 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three9RL);
        serviceItem10 =(RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_three10RL);
		// All ten rows share this activity as their listener, so onClick must tell them apart by
		// view id.
		serviceItem1.setOnClickListener(this);
		serviceItem2.setOnClickListener(this);
		serviceItem3.setOnClickListener(this);
		serviceItem4.setOnClickListener(this);
		serviceItem5.setOnClickListener(this);
		serviceItem6.setOnClickListener(this);
		serviceItem7.setOnClickListener(this);
		serviceItem8.setOnClickListener(this);
		serviceItem9.setOnClickListener(this);
		serviceItem10.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// An id that matches no branch is ignored. A new row needs both a lookup in initViews and
		// a branch here before a tap does anything.
		int id = v.getId();
		if (id == R.id.zz_service_yiti_qiye_three1RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three2RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three3RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three4RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three5RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three6RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three8RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three9RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.zz_service_yiti_qiye_three10RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
		}  else if (id == R.id.goBackIv) {
			this.finish();
		}
	}
}
