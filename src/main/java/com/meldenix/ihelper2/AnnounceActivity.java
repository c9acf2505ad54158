/*
 * Shows a pull-to-refresh list of announcements or community activities, titled by the inherited
 * type value. onCreate reads the from extra and builds the views, and initViews starts a fetch
 * thread through loadAnnounces. initList, which is package-visible so other classes in the package
 * can call it, copies at most 15 entries from the inherited announceList into announces and binds
 * them through AnnounceAdapter. The back button and the Back key share one exit rule based on
 * from.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.Announce;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;

public class AnnounceActivity extends CommonActivity implements OnClickListener {

	private ImageView backButton;

	PullToRefreshListView refreshListView;

	// 屏幕可显示个数
	ArrayList<Announce> announces;
	
	ArrayList<Announce> allAnnounces;

	private ListView listView;

	int from;
	
	AnnounceAdapter adapter;

	/**
	 * Built with this activity so that it can reach the activity's fields.
	 */
	Handler handler = new AnnounceHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		ActivityHelper.addActivity(this);
		ActivityHelper.addAnnounceActivity(this);
		setContentView(R.layout.announce);
		Intent intent = getIntent();
		// A missing extra gives 0. Only the value 1 makes leaving the screen open MainActivity
		// first.
		from = intent.getIntExtra("from", 0);
		initViews();
	}

	/**
	 * 加载views
	 */
	private void initViews() {
		// Only type 1 and type 0 set a title. Any other value leaves initTitle uncalled.
		if (type == 1) {
			initTitle(false, "社区活动");
		} else if (type == 0) {
			initTitle(false, "公告专栏");
		}
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		loadAnnounces();
	}

	// 加载公告
	final void loadAnnounces() {

		// Only starts the thread. This method does not call initList, so refreshListView and
		// adapter stay null until something else calls it.
		AnnounceFetchThread thread = new AnnounceFetchThread(AnnounceActivity.this);
		thread.start();

	}

	// 初始化公告列表
	final void initList() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.AnnounceLv);
		refreshListView.setOnRefreshListener(new AnnounceRefreshListener(this));
		refreshListView.setOnLoadMoreListener(new AnnounceLoadMoreListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);

		// 初始化屏幕可显示15个
		announces = new ArrayList<Announce>();
		// Takes the first 15 entries at most. For example, 4 announcements give 4 rows, and a null
		// announceList gives an empty list instead of an exception.
		for (int i = 0; i < 15; i++) {
			if (announceList != null && i < announceList.size()) {
				announces.add(announceList.get(i));
			}
		}

		// The adapter holds the announces list, so changes to that list are what the rows reflect.
		adapter = new AnnounceAdapter(AnnounceActivity.this, AnnounceActivity.this, announces);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.goBackIv) {
			if (from == 1) {
				Intent intent = new Intent(AnnounceActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = true;
			// Same rule as the back button, so the key and the button always agree.
			if (from == 1) {
				Intent intent = new Intent(AnnounceActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}
		// True only for Back, so that key counts as handled. Every other key reports false.
		return flag;
	}
}
