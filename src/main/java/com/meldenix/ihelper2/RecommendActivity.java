/*
 * The recommendation list page. onCreate calls getInfo, registers the page with ActivityHelper,
 * including as a recommend page, sets the layout, then starts RecommendLoadThread and shows a
 * progress dialog. initList expects recommendList to be set already; it shows at most the first 15
 * entries through RecommendGoodsAdapter and attaches refresh and load-more listeners built with
 * this activity. fetchRecommendationDetail starts a separate thread for a single id.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends CommonActivity implements OnClickListener {
	private ListView listView;
	PullToRefreshListView pullListView;
	List<AccountInfo> recommendList; // 推荐列表
	ArrayList<AccountInfo> displayedList; // 显示的推荐列表
	RecommendGoodsAdapter adapter;
	int currentPage;
	Handler handler = new RecommendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// getInfo runs here before the layout is set.
		getInfo();
		ActivityHelper.addActivity(this);
		ActivityHelper.addRecommendPage(this);
		setContentView(R.layout.recommend);
		loadRecommendations();
	}

	private void loadRecommendations() {
		System.out.println("调用推荐列表");
		fetchRecommendations();
		// The load thread is started before the dialog is shown.
		showProgressDialog(this, "正在加载推荐列表");
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Precondition: recommendList must be non-null. Example: with 20 entries displayedList gets
	 * indices 0 to 14; with 4 it gets all 4.
	 */
	final void initList() {
		pullListView = (PullToRefreshListView) findViewById(R.id.recommendLv);
		pullListView.setOnRefreshListener(new RecommendRefreshListener(this));
		pullListView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
		
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		displayedList=new ArrayList<AccountInfo>();
		// 最多先显示前15条
		for(int i=0;i<15;i++){
			if(i<recommendList.size())
				displayedList.add(recommendList.get(i));
		}
		adapter = new RecommendGoodsAdapter(this, this, displayedList);
		listView.setAdapter(adapter);
	}

	public void fetchRecommendations() {
		RecommendLoadThread thread = new RecommendLoadThread(this);
		thread.start();
	}
	
	/**
	 * Each call starts its own thread, and nothing here stops several from running at once.
	 */
	public void fetchRecommendationDetail(int id){
		RecommendGoodsCountThread thread=new RecommendGoodsCountThread(this,id);
		thread.start();
	}
}
