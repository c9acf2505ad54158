/*
 * Shows the services for one category, named by the service_name extra, in a pull-to-refresh list.
 * onCreate builds the title bar and calls loadData, which starts BanshiFetchThread and shows a
 * progress dialog. initList turns the fetched services into a window of at most 15 rows bound
 * through BanshiAdapter. Back finishes only this screen, while the home button closes every
 * activity registered with addServiceActivity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.ServiceItem2;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class BanshiActivity extends CommonActivity implements OnClickListener {

	/**
	 * "获取服务"处理
	 */
	Handler handler = new BanshiHandler(this);
	
	private ImageView backButton;
	private ImageView nextButton;
	
	// 屏幕可显示个数
	ArrayList<ServiceItem2> displayedServices;
	//所有服务
	List<ServiceItem2> services;

	String serviceName;
	private ListView listView;
	BanshiAdapter adapter;
	
	PullToRefreshListView refreshListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);
		setContentView(R.layout.home_appliance_repair);
		//取得服务名称
		Intent intent = getIntent();
		serviceName = intent.getStringExtra("service_name");
		// The title is whatever service_name holds.
		initTitle(false, serviceName);
		backButton = (ImageView)findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		nextButton = (ImageView)findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);
		loadData();
	}

	private void loadData() {
		// The thread is started before the dialog is shown. Both calls run on the UI thread within
		// this method.
		fetchServices();
		showProgressDialog(this, "正在获取服务");
	}
	
	// 初始化服务列表
		final void initList() {
			refreshListView = (PullToRefreshListView) findViewById(R.id.convenience_lv);
			refreshListView.setOnRefreshListener(new BanshiRefreshListener(this));
			refreshListView.setOnLoadMoreListener(new BanshiLoadMoreListener(this));
			listView = refreshListView.getRefreshableView();
			listView.setDivider(null);

			// 初始化屏幕可显示15个
			displayedServices = new ArrayList<ServiceItem2>();
			for (int i = 0; i < 15; i++) {
				// services is read without a null check, so it must be assigned before initList
				// runs. With 20 services the list starts with 20 → 15 rows, and with 3 services it
				// starts with 3.
				if (i < services.size()) {
					displayedServices.add(services.get(i));
				}
			}

			adapter = new BanshiAdapter(BanshiActivity.this, BanshiActivity.this, displayedServices);
			listView.setAdapter(adapter);
		}
	
	final void fetchServices() {
		BanshiFetchThread thread = new BanshiFetchThread(BanshiActivity.this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.goBackIv) {
			finish();
		} else if(id == R.id.nextIv) {
			// Closes the whole service group, not just this screen.
			ActivityHelper.finishServiceActivities();
		}
	}
	
}
