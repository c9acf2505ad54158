/*
 * Lists the services of the category named by the cate_name extra. onCreate calls fetchServices,
 * which starts HomeApplianceRepairLoadThread and shows a progress dialog. initList then builds the
 * pull-to-refresh list, with refresh and load-more listeners and an adapter over the first page.
 * initList reads allServices, so it must not run before that list is filled.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.ServiceItem2;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeApplianceRepairActivity extends CommonActivity implements
		View.OnClickListener {

	PullToRefreshListView refreshList;
	private ListView listView;
	private ImageView goBackImage;
	private ImageView nextImage;
	HomeApplianceRepairAdapter adapter;
	String cateName;
	/**
	 * allServices holds the whole result. services is the shown subset that is handed to the
	 * adapter.
	 */
	List<ServiceItem2> allServices;
	ArrayList<ServiceItem2> services;
	Handler handler = new HomeApplianceRepairHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addConvenienceActivity(this);
		setContentView(R.layout.home_appliance_repair);

		cateName = getIntent().getStringExtra("cate_name");
		initTitle(false, cateName);
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);

		fetchServices();
	}

	private void fetchServices() {
		// The load thread starts before the dialog is shown, so the dialog covers the whole load.
		requestServices();
		showProgressDialog(this, "正在获取服务");
	}

	final void initList() {
		refreshList = (PullToRefreshListView) findViewById(R.id.convenience_lv);
		refreshList
				.setOnRefreshListener(new HomeApplianceRepairRefreshListener(
						this));
		refreshList
				.setOnLoadMoreListener(new HomeApplianceRepairLoadMoreListener(
						this));

		listView = refreshList.getRefreshableView();
		listView.setDivider(null);
		// A new list is created on each call, so calling initList again resets the display to the
		// first page.
		services = new ArrayList<ServiceItem2>();

		// show at most the first 15 services
		for (int i = 0; i < 15; i++) {
			// For example, with 8 services the loop runs 15 times and adds 8. With 40 services it
			// adds items 0 to 14.
			if (i < allServices.size()) {
				services.add(allServices.get(i));
			}
		}

		adapter = new HomeApplianceRepairAdapter(this, this, services);
		listView.setAdapter(adapter);
	}

	final void requestServices() {
		HomeApplianceRepairLoadThread loadThread = new HomeApplianceRepairLoadThread(
				this);
		loadThread.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.finishConvenienceActivities();
		}
	}
}
