/*
 * Category grid screen: onCreate reads the "name" extra, calls getInfo and starts
 * ShdjCategoryLoadThread, which is built with this activity. bindHeader puts title and bannerList
 * into the header, and initGrid builds the pull-to-refresh grid from shdjList. Neither is called
 * from this class's own methods; both are package-private final. The refresh, load-more and
 * item-click listeners are each given this activity, and shdjList, displayList, adapter and
 * gridRefresh are package-private so those listeners can reach them.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.refresh.PullToRefreshGridView;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.DonghuShdjAdapter;
import com.meldenix.ihelper2.util.ImageShowView;

import java.util.ArrayList;
import java.util.List;

public class BusinessShdjActivity extends CommonActivity implements OnClickListener{
	
    private TextView btSecondTv;
    List<AdImage> bannerList;
    private ImageShowView imageShowView;
    PullToRefreshGridView gridRefresh;
    private GridView grid;
    DonghuShdjAdapter adapter;
    public String name;
    public String title;
    
    List<CategoryItem> shdjList;
	List<CategoryItem> displayList;
	
    Handler handler = new ShdjCategoryHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.setupWindow(this);
		setContentView(R.layout.business_shdj);
		name = getIntent().getStringExtra("name");

		btSecondTv = (TextView) findViewById(R.id.btSecond);
		getInfo();
		imageShowView = (ImageShowView)findViewById(R.id.imageshowView);
        loadData();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	public void onClick(View v) {
	}
	
	final void bindHeader(){
		// Reads title and bannerList as they stand at the time of the call, so both must be
		// assigned before bindHeader runs; imageShowView gets this activity along with the
		// banners.
		btSecondTv.setText(title);
		imageShowView.setImages(this, bannerList);
	}
	
	private void loadData(){
		new ShdjCategoryLoadThread(this).start();
	}
	
	final void initGrid(){
		gridRefresh = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		grid = gridRefresh.getRefreshableView();
		gridRefresh.setOnRefreshListener(new ShdjRefreshListener(this));
		gridRefresh.setOnLoadMoreListener(new ShdjLoadMoreListener(this));
		// A new list is built on each call, so the adapter holds only this first page and not
		// shdjList itself; e.g. 40 items give 15, 6 give 6, and a null shdjList gives an empty
		// grid.
		displayList = new ArrayList<CategoryItem>();
		// show at most the first 15 items
		for (int i = 0; i < 15; i++) {
			if (shdjList != null && i < shdjList.size()) {
				displayList.add(shdjList.get(i));
			}
		}
		adapter = new DonghuShdjAdapter(this, displayList);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new ShdjItemClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
