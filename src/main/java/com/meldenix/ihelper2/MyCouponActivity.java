/*
 * Shows the user's coupons in a pull-to-refresh list. onCreate builds the title bar, then
 * loadCoupons starts a MyCouponLoadThread while a progress dialog is shown. setupList later
 * attaches refresh and load-more listeners bound to this activity and fills the adapter from the
 * coupons field. This class reads that field but never assigns it, so setupList must only run
 * after the field holds a list.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends CommonActivity implements View.OnClickListener{
	
	private ImageView backImage;
	private ImageView nextImage;
	PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Full set of coupons; only a leading slice of it is copied into displayedCoupons for the
	 * adapter.
	 */
	List<ProfileInfo> coupons; // 获取的总的代金券
	ArrayList<ProfileInfo> displayedCoupons;
	MyCouponAdapter adapter;
	/**
	 * Built with a reference to this activity, like the listeners, so it can reach the
	 * package-visible fields.
	 */
	Handler handler = new MyCouponHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.setupWindow(this);
		ActivityHelper.addPayActivity(this);
		setContentView(R.layout.mycoupon);
		initViews();
	}
	
	private void initViews()
	{
		initTitle(false, "代金券");
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		
		loadCoupons();
		showProgressDialog(this, "正在获取代金券信息");
	}
	
	public void loadCoupons()
	{
		new MyCouponLoadThread(this).start();
	}
	
	final void setupList() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.my_card_lv);
		refreshListView.setOnRefreshListener(new MyCouponRefreshListener(this));
		refreshListView.setOnLoadMoreListener(new MyCouponLoadMoreListener(this));
		
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		// A new list is made on each call, so calling setupList again gives the adapter a fresh
		// backing list rather than appending to the old one.
		displayedCoupons = new ArrayList<ProfileInfo>();
		
		// 初始化显示
		for(int i = 0; i < 15; i ++)
		{
			// Copies at most the first 15 coupons, and the size check stops early on shorter
			// lists: 40 coupons show 15, while 6 coupons show all 6.
			if(i < coupons.size())
				displayedCoupons.add(coupons.get(i));
		}
		
		adapter = new MyCouponAdapter(this, this, displayedCoupons);
		listView.setAdapter(adapter);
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
