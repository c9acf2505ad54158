/*
 * Second set of four main-list entries, reporting tab indices 6 to 9 to the MainActivity held in
 * context through loadTabData before acting. Property services is gated on user_id and com_id. The
 * other entries open BbsActivity on the flea-market plate, ShopListActivity for special merchants,
 * and BanshiActivity for public-welfare activities.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.zhifu.BbsActivity;

public class MainList2Activity extends CommonActivity implements OnClickListener {

	private RelativeLayout businessCouponLayout;
	private RelativeLayout peripheralLayout;
	private RelativeLayout propertyLayout;
	private RelativeLayout secondBusinessLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precedes setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_list2);
		
		getInfo();
		ActivityHelper.addActivity(this);
		
		initViews();
	}
	
	private void initViews() {
		businessCouponLayout = (RelativeLayout) findViewById(R.id.business_coupon2);
		peripheralLayout = (RelativeLayout) findViewById(R.id.peripheral_businesses2);
		propertyLayout = (RelativeLayout) findViewById(R.id.property_services2);
		secondBusinessLayout = (RelativeLayout) findViewById(R.id.second_business2);

		businessCouponLayout.setOnClickListener(this);
		peripheralLayout.setOnClickListener(this);
		propertyLayout.setOnClickListener(this);
		secondBusinessLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.property_services2) {
			((MainActivity)context).loadTabData(6);
			// loadTabData has already run even when a toast is shown instead of the screen. The
			// user check comes first: with user_id 1 the login prompt shows even if com_id is also
			// 1. PropertyServiceActivity opens only when neither value is 1.
			if (user_id == 1) {
				Toast.makeText(this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
			} else if (com_id == 1) {
				Toast.makeText(this, "该社区物业服务未开通", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, PropertyServiceActivity.class);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.peripheral_businesses2) {
			((MainActivity)context).loadTabData(7);
			Intent intent = new Intent(this, BbsActivity.class);
			intent.putExtra("plate", "跳蚤市场");
			startActivity(intent);
			
		} else if (v.getId() == R.id.second_business2) {
			((MainActivity)context).loadTabData(8);
			Intent intent = new Intent(this, ShopListActivity.class);
			intent.putExtra("clickname", "特约商户");
			startActivity(intent);
		} else if (v.getId() == R.id.business_coupon2) {
			((MainActivity)context).loadTabData(9);
			Intent intent = new Intent(this, BanshiActivity.class);
			intent.putExtra("service_name", "公益活动");
			startActivity(intent);
		}
	}

}
