/*
 * Shows a pull-to-refresh list for the service named by the "name" extra. onCreate sets the title,
 * attaches the refresh and load-more listeners, starts ServiceListThread and shows a progress
 * dialog. The handler, the thread and the listeners are all given this activity, and the
 * package-visible fields items, visibleItems and adapter hold the list state they share. setupList
 * rebuilds the visible page from items.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.ServiceItem2;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Third level of 政务服务: the list fetched for the item named by the "name" extra, shown 15 rows
 * at a time.
 */
public class ZzServiceSanjiActivity extends CommonActivity implements OnClickListener {

	Handler handler = new ServiceListHandler(this);

	String name;
	//所有服务
	List<ServiceItem2> items = new ArrayList<ServiceItem2>();
	//已显示的服务
	ArrayList<ServiceItem2> visibleItems;
	ServiceListAdapter adapter;

	PullToRefreshListView pullList;
	private ListView listView;
	private ImageView goBackIv, nextIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_appliance_repair);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);

		name = getIntent().getStringExtra("name");
		initTitle(false, name);
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

		pullList = (PullToRefreshListView) findViewById(R.id.convenience_lv);
		// ServiceLoadMoreListener answers the pull-down, ServiceRefreshListener the pull-up
		pullList.setOnRefreshListener(new ServiceLoadMoreListener(this));
		pullList.setOnLoadMoreListener(new ServiceRefreshListener(this));
		listView = pullList.getRefreshableView();
		// Passing null removes the separator lines between rows.
		listView.setDivider(null);

		new ServiceListThread(this).start();
		showProgressDialog(this, "正在获取服务");
	}

	// 显示前15项
	void setupList() {
		// Each call starts a fresh list and adapter, so the view always returns to the first page
		// of at most 15 entries: 40 items show 15, 8 items show all 8, and an empty items list
		// gives an empty adapter.
		visibleItems = new ArrayList<ServiceItem2>();
		for (int i = 0; i < 15 && i < items.size(); i++) {
			visibleItems.add(items.get(i));
		}
		adapter = new ServiceListAdapter(this, this, visibleItems);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			// Unlike the top-level screens, the home icon here calls finishServiceActivities
			// rather than backToMainPage.
			ActivityHelper.finishServiceActivities();
		}
	}
}
