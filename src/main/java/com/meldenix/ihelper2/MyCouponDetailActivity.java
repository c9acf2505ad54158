/*
 * Shows a coupon's free-text description, passed in the "features" extra, with a back icon that
 * closes the screen.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class MyCouponDetailActivity extends CommonActivity implements View.OnClickListener{
	
	private String features;
	private TextView detailText;
	private ImageView backImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.coupon_detail);
		
		// Must be read before loadDetail runs, since loadDetail only uses this field.
		features = getIntent().getStringExtra("features");
		System.out.println("features" + features);
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		loadDetail();
	}

	private void loadDetail() {
		initTitle(false, "详细说明");
		
		detailText = (TextView) findViewById(R.id.coupon_detailTv);
		// The literal text "null" is treated like a real null or an empty string, so any of the
		// three shows the fixed placeholder instead.
		if(features == null || features.equals("") || features.equals("null"))
			features = "暂无详细说明";
		detailText.setText(features);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.goBackIv)
		{
			finish();
		}
	}
}
