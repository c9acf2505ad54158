/*
 * Shows a screen of two tiles that open the enterprise and personal one-stop service hosts. It
 * also has a back icon that closes the screen and a home icon that hands control to
 * ActivityHelper.backToMainPage. onCreate builds the title bar and wires every clickable view to
 * this activity, and onClick routes each tap by its view id.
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
 * 专属科技: the first Dongsheng tile (com_id 46) in place of ZzServiceActivity, leading to the
 * enterprise and personal one-stop services.
 */
public class ZhuanshuKejiActivity extends CommonActivity implements OnClickListener {

	private ImageView goBackIv, nextIv;
	//企业办事，个人办事
	private RelativeLayout qiyeRL, gerenRL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhuanshu_keji);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);

		initTitle(false, "专属科技");
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

		qiyeRL = (RelativeLayout) findViewById(R.id.zhuanshu_keji1RL);
		gerenRL = (RelativeLayout) findViewById(R.id.zhuanshu_keji2RL);
		qiyeRL.setOnClickListener(this);
		gerenRL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tap on any view id other than the four handled here does nothing.
		int id = v.getId();
		if (id == R.id.zhuanshu_keji1RL) {
			startActivity(new Intent(this, ZzServiceYitiQiyeMainActivity.class));
		} else if (id == R.id.zhuanshu_keji2RL) {
			startActivity(new Intent(this, ZzServiceYitiGerenMainActivity.class));
		} else if (id == R.id.goBackIv) {
			finish();
		} else if (id == R.id.nextIv) {
			ActivityHelper.backToMainPage();
		}
	}
}
