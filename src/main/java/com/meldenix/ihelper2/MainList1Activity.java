/*
 * Offers the same four entries and tab indices 2 to 5 as MainList0Activity, on the main_list1
 * layout but with the forward row shown. Each tap reports its index to the MainActivity held in
 * context through loadTabData before starting its screen. Property services opens
 * ZzServiceActivity, peripheral businesses opens DonghuShdjActivity, second business opens
 * DonghuBusinessActivity and business coupon opens BbsActivity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.zhifu.BbsActivity;

public class MainList1Activity extends CommonActivity implements OnClickListener {

	private RelativeLayout businessCouponLayout;
	private RelativeLayout peripheralLayout;
	private RelativeLayout propertyLayout;
	private RelativeLayout secondBusinessLayout;
	private RelativeLayout forwardLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView because window features cannot be requested once content
		// exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_list1);
		
		getInfo();
		ActivityHelper.addActivity(this);
		
		initViews();
	}
	
	private void initViews() {
		businessCouponLayout = (RelativeLayout) findViewById(R.id.business_coupon2);
		peripheralLayout = (RelativeLayout) findViewById(R.id.peripheral_businesses2);
		propertyLayout = (RelativeLayout) findViewById(R.id.property_services2);
		secondBusinessLayout = (RelativeLayout) findViewById(R.id.second_business2);
		forwardLayout = (RelativeLayout) findViewById(R.id.forward);

		businessCouponLayout.setOnClickListener(this);
		peripheralLayout.setOnClickListener(this);
		propertyLayout.setOnClickListener(this);
		secondBusinessLayout.setOnClickListener(this);
		// Set to VISIBLE here, unlike the GONE used by MainList0Activity; this class sets no click
		// listener on it.
		forwardLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.property_services2) {
			((MainActivity)context).loadTabData(2);
			Intent intent = new Intent(this, ZzServiceActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.peripheral_businesses2) {
			((MainActivity)context).loadTabData(3);
			System.out.println("点击效果");
			Intent intent = new Intent(this, DonghuShdjActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.second_business2) {
			((MainActivity)context).loadTabData(4);
			// com_id is tested, yet both branches build the same intent, so the outcome is the
			// same either way.
			if (com_id == 1) {
				Intent intent = new Intent(this, DonghuBusinessActivity.class);
				intent.putExtra("clickname", "周边商家");
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, DonghuBusinessActivity.class);
				intent.putExtra("clickname", "周边商家");
				startActivity(intent);
			}
		} else if (v.getId() == R.id.business_coupon2) {
			((MainActivity)context).loadTabData(5);
			Intent intent = new Intent(this, BbsActivity.class);
			// The plate extra carries the neighbourhood-interaction board name.
			intent.putExtra("plate", "邻里互动");
			startActivity(intent);
		}
	}

}
