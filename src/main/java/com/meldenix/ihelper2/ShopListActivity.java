/*
 * Shows a list of shops for the category named in the intent, with pull-to-refresh and load-more.
 * onCreate reads the coordinates and the category name, which serves both as the title and as the
 * first search key, then starts a search thread and shows a progress dialog. showShops wires the
 * refresh listeners and fills the adapter with at most the first 15 entries of shops. The search
 * icon hides the keyboard and re-runs the search with the typed keyword. A blank keyword triggers
 * a new search only when the title is "周边商家".
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表界面
 */
public class ShopListActivity extends CommonActivity implements OnClickListener{

	private ImageView backImage;
	private ImageView nextImage;
	private ImageView searchImage;
	private RelativeLayout searchLayout;
	private ListView innerListView;
	PullToRefreshListView listView;
	List<BusinessInfo> shops;
	List<BusinessInfo> shopCache;
	AutoCompleteTextView searchEdit;
	String latitude;
	String longitude;
	String clickName;
	String keyword;
	ShopListAdapter adapter;
	ArrayList<BusinessInfo> displayShops;
	
	/**
	 * Created with the activity object, before onCreate runs.
	 */
	Handler handler = new ShopListHandler(this);
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		ActivityHelper.addActivity(this);
		// Registered in the shop group as well as the general activity list.
		ActivityHelper.addShopActivity(this);
		setContentView(R.layout.business);
		
		Intent intent = getIntent();
		// Coordinates arrive as strings and are null when the launcher did not supply them.
		longitude = intent.getStringExtra("longitude");
		latitude = intent.getStringExtra("latitude");
		clickName = intent.getStringExtra("clickname");
		
		initTitle(false, clickName);
		
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		
		searchLayout = (RelativeLayout) findViewById(R.id.searchRl);
		// The search bar starts hidden, but the search icon is still wired to onClick.
		searchLayout.setVisibility(View.GONE);
		searchImage = (ImageView) findViewById(R.id.searchIv);
		searchImage.setOnClickListener(this);
		
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.business_type);
		// The icon is invisible yet keeps its click listener; onClick has no branch for its id.
		nextImage.setVisibility(View.INVISIBLE);
		
		shopCache = new ArrayList<BusinessInfo>();
		
		searchEdit = (AutoCompleteTextView) findViewById(R.id.searchET);
		searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
		
		initViews();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.businessLv);
		innerListView = listView.getRefreshableView();
		innerListView.setDivider(null);
		// The first load searches by the category name, and the dialog below is shown after the
		// thread has started.
		loadShops(clickName);
		showProgressDialog(this, "正在加载");
	}
	
	public void showShops() {
		// The listeners are re-attached on every showShops call, which replaces the earlier ones.
		listView.setOnRefreshListener(new ShopListRefreshListener(this));
		listView.setOnLoadMoreListener(new ShopListLoadMoreListener(this));
		displayShops = new ArrayList<BusinessInfo>();
		// With 40 shops only indices 0–14 are shown; with 7 shops all 7 are shown. A null shops
		// list gives an empty page.
		for (int i = 0; i < 15; i++) {//每次显示15条商家
			if (shops != null && i < shops.size()) {
				displayShops.add(shops.get(i));
			}
		}
		// A new adapter is built each time, so the list always restarts from the first page.
		adapter = new ShopListAdapter(this, this, displayShops);
		innerListView.setAdapter(adapter);
		System.out.println("商家");
	}
	
	public void loadShops(String key) {
		new ShopSearchThread(this, key).start();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.searchIv) {
			// 隐藏软键盘
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			keyword = searchEdit.getText().toString();
			
			// A non-empty keyword is searched as typed. An empty keyword re-searches with "" only
			// on the "周边商家" screen; on any other screen it does nothing.
			if (!keyword.equals("")) {
				loadShops(keyword);
				showProgressDialog(ShopListActivity.this, "正在搜索商家");
			} else if (keyword.equals("") && clickName.equals("周边商家")) {
				loadShops("");
				showProgressDialog(ShopListActivity.this, "正在搜索商家");
			}
		}
	}
	
}
