/*
 * Discovery screen with a back arrow and one entry tile; tapping the tile opens
 * DonghuChoujiangActivity for the prize draw, and tapping the arrow closes this screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * 发现页面，可以进入抽奖页面
 */

public class DonghuFaxianActivity extends CommonActivity implements
		View.OnClickListener {
	private RelativeLayout rlNext;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView further down, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		ActivityHelper.addActivity(this);
		ActivityHelper.addFaxianActivity(this);
		ActivityHelper.addTabActivity(this);
		
		setContentView(R.layout.donghu_faxian);
		initViews();
	}

	private void initViews() {
		initTitle(false, "发现");
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		rlNext = (RelativeLayout) findViewById(R.id.next_RL1);
		rlNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Any other clicked id is ignored.
		if (id == R.id.next_RL1) {
			Intent intent = new Intent(this, DonghuChoujiangActivity.class);
			startActivity(intent);
		}
		else if(id==R.id.goBackIv)
		{
			finish();
		}
	}

}
