/*
 * Searches businesses by keyword. onCreate reads the longitude and latitude extras from the
 * launching intent and wires the back icon, the search field's editor listener and the search
 * icon. A search-icon click with text in the field starts SearchBusinessThread and shows a
 * progress dialog; the handler field holds a SearchResultHandler built with this activity.
 * initListView fills the pull-to-refresh list with at most the first 15 entries of shops and
 * attaches refresh and load-more listeners.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;

public class SearchActivity extends CommonActivity implements View.OnClickListener {
	PullToRefreshListView shopListView;
	private ListView listView;
	TextView searchResultTv;
	View emptyView;
	AutoCompleteTextView searchInput;
	private ImageView backButton;
	private ImageView searchButton;
	/**
	 * getStringExtra returns null for an extra the intent lacks, so longitude and latitude can be
	 * null.
	 */
	String keyword, longitude, latitude;
	
	ArrayList<BusinessInfo> shops;
	ArrayList<BusinessInfo> visibleShops;
	BusinessAdapter adapter;
	
	Handler handler = new SearchResultHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    ActivityHelper.addActivity(this);
	    ActivityHelper.addSearchActivity(this);
	    
	    setContentView(R.layout.select_detail);
	    initTitle(false, "搜索商家");
	    Intent intent = getIntent();
	    longitude = intent.getStringExtra("longitude");
	    latitude = intent.getStringExtra("latitude");
	    
	    backButton = (ImageView) findViewById(R.id.goBackIv);
	    backButton.setOnClickListener(this);
	    backButton.setImageResource(R.drawable.goback);
	    backButton.setVisibility(View.VISIBLE);
	    
	    searchInput = (AutoCompleteTextView) findViewById(R.id.searchET);
		searchInput.setOnEditorActionListener(new SearchInputActionListener(this));
	    searchButton = (ImageView) findViewById(R.id.searchIv);
	    searchButton.setOnClickListener(this);
	    
	    searchResultTv = (TextView) findViewById(R.id.searchTv);
	    searchResultTv.setText("");
	    // the result line doubles as the view SearchResultHandler shows after a search
	    emptyView = findViewById(R.id.searchTv);
	}
	
	/**
	 * Precondition: shops must be assigned before this runs, since its size is read without a null
	 * check.
	 */
	final void initListView(){
		shopListView = (PullToRefreshListView) findViewById(R.id.subdistrictLv);
		shopListView.setOnRefreshListener(new SearchRefreshListener(this));
		shopListView.setOnLoadMoreListener(new SearchLoadMoreListener(this));
		
		listView = shopListView.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
		
		visibleShops = new ArrayList<BusinessInfo>();
		// The loop always runs 15 times and copies only indexes that exist: with 40 shops, indexes
		// 0 to 14 are copied; with 6 shops, only 0 to 5.
		for(int i = 0; i < 15; i++){
			if(i < shops.size()){
				visibleShops.add(shops.get(i));
			}
		}
		// The adapter receives visibleShops, not the full shops list.
		adapter = new BusinessAdapter(this, this, visibleShops);

		listView.setAdapter(adapter);
	}
	
	public void searchShops(){
		Thread thread = new SearchBusinessThread(this);
		thread.start();
	}
	
	@Override
	public void onClick(View v) {
		// Read before the branch, so even a back click overwrites keyword.
		keyword = searchInput.getText().toString();
		
		if(v.getId() == R.id.goBackIv){
			finish();
		} else if(v.getId() == R.id.searchIv) {
			// The text is not trimmed: an empty field is ignored without a message, but a field
			// holding only spaces still starts a search.
			if(!keyword.equals("")){
				searchShops();
				showProgressDialog(this, "正在搜索商家");
			}
		}
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		
		// On request code 1000 with result code 4000, this screen finishes and ActivityHelper
		// returns to the main page.
		if (arg0 == 1000 && arg1 == 4000) {
			finish();
			ActivityHelper.finishToMainPage();
		}
	}
}
