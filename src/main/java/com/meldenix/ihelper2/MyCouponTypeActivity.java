/*
 * Presents a fixed menu of two coupon categories, each one a row inflated into the mycard_Ll
 * container. onCreate must call initViews before addItems, because addItems uses the container
 * that initViews looks up. Tapping a row hands its index to a MyCouponTypeClickListener, and the
 * back icon closes the activity.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class MyCouponTypeActivity extends CommonActivity implements View.OnClickListener{
	
	private View itemView;
	private ImageView backImage;
	private LinearLayout container;
	Handler handler = new MyCouponTypeHandler(this);
	List<ProfileInfo> coupons; // 获取的总的代金券
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.setupWindow(this);
		ActivityHelper.addPayActivity(this);
		setContentView(R.layout.mycard_bag);
		initViews();
		addItems(); // 增加所需的项目
	}
	
	private void initViews()
	{
		initTitle(false, "优惠券");
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		
		container = (LinearLayout) findViewById(R.id.mycard_Ll);
	}
	
	public void addItems()
	{
		// Clearing first means a repeated call rebuilds the two rows instead of adding two more.
		container.removeAllViews();
		for(int i = 0; i < 2; i++){
			itemView = View.inflate(this, R.layout.mycard_bag_item, null);
			container.addView(itemView);
			// The lookups go through itemView, so they find only this row's children even though
			// every row shares the same ids.
			RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.mycard_ll);
			ImageView imageView;
			TextView nameText;
			imageView = (ImageView) itemView.findViewById(R.id.mycard_imageUrl);
			nameText = (TextView) itemView.findViewById(R.id.mycard_name);
			if(i == 0)
			{
				nameText.setText("展示券");
				imageView.setBackgroundResource(R.drawable.quan_zhanshi);
			}
			else if(i == 1)
			{
				nameText.setText("代金券");
				imageView.setBackgroundResource(R.drawable.quan_dai);
			}
			// The listener receives the row index, 0 for 展示券 and 1 for 代金券, matching the label and
			// image set just above.
			layout.setOnClickListener(new MyCouponTypeClickListener(this, i));
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.goBackIv)
		{
			finish();
		}
		else if(v.getId() == R.id.nextIv)
		{
			ActivityHelper.backToHome();
		}
	}
}
