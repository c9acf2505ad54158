/*
 * Offers three rows, each of which opens WebPageActivity on a fixed web address passed in the
 * "url" extra, plus a back arrow that closes the page. onCreate drops the title bar before setting
 * the layout and registers the page with ActivityHelper, but it does not call addSubPage.
 * initViews then attaches this activity as the listener on all four views, and onClick picks the
 * target by view id.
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
import com.meldenix.ihelper2.zhifu.WebPageActivity;

/**
 * 公共查询
 *
 */
public class PublicInquiryActivity extends CommonActivity implements OnClickListener{

// 以下定义了三个布局及相关的点击处理
    //1
	private RelativeLayout passengerLayout;
	//2
	private RelativeLayout handleCareLayout;
	//3
	private RelativeLayout partlyCloudyLayout;
	
	private ImageView goBackImage; // 返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_inquiry);
		ActivityHelper.addActivity(this);
		initViews();
	}

	/**
	 * All four lookups must succeed in the public_inquiry layout; a null view would make its
	 * setOnClickListener call throw.
	 */
	private void initViews() {
		initTitle(false, "公共查询");
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
      // 初始化3个布局对象
		//1
		passengerLayout = (RelativeLayout) findViewById(R.id.passenger_RL);
		//2
		handleCareLayout = (RelativeLayout) findViewById(R.id.handle_with_care_RL);
		//3
		partlyCloudyLayout = (RelativeLayout) findViewById(R.id.partly_cloudy_day_RL);

		// 为3个布局对象设置对应的点击处理
		//1
		passengerLayout.setOnClickListener(this);
		//2
		handleCareLayout.setOnClickListener(this);
		//3
		partlyCloudyLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Matching by id lets one listener serve every row; an unmatched id does nothing.
		int id = v.getId();
		if (id == R.id.passenger_RL) {
			// A fresh explicit Intent per tap; the extra key must match the one the receiving
			// activity reads.
			Intent intent = new Intent(this, WebPageActivity.class);
			intent.putExtra("url", "http://cha.wcar.net.cn/mobile"); // 把链接传给 WebPageActivity
			startActivity(intent);
			// Returning here keeps the later ids from being compared once a row has been handled.
			return;
		} else if (id == R.id.handle_with_care_RL) {
			Intent intent = new Intent(this, WebPageActivity.class);
			intent.putExtra("url", "http://203.0.113.10:808/"); // 把链接传给 WebPageActivity
			startActivity(intent);
			return;
		} else if (id == R.id.partly_cloudy_day_RL) {
			Intent intent = new Intent(this, WebPageActivity.class);
			intent.putExtra("url", "http://m.weathercn.com/index.do"); // 把链接传给 WebPageActivity
			startActivity(intent);
			return;
		}else if (id == R.id.goBackIv) {
			// Only the back arrow closes this page; the row branches leave it on the stack
			// underneath the web page.
			finish();
		}
	}

}
