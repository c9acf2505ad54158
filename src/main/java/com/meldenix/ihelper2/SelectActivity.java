/*
 * Lets the user choose a residential community. onCreate wires the back icon, search field and
 * search icon, sets the caption and immediately starts SearchCommunityThread with "default", with
 * no progress dialog. initListView copies at most the first 15 entries of allItems into
 * visibleItems for the adapter and attaches refresh and load-more listeners. A result under
 * request code 1000 with result code 4000 stores selectedId and selectedName through setCom_id and
 * setCom_name. It then asks MainActivity to reload its community and returns to the main page.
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

import com.meldenix.ihelper2.model.Community;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends CommonActivity implements View.OnClickListener {
	PullToRefreshListView shopListView;
	private ListView listView;
	TextView resultTv;
	
	AutoCompleteTextView searchInput;
	private ImageView backButton;
	private ImageView searchButton;
	String keyword;
	/**
	 * Defaults kept until something assigns them; onActivityResult stores whatever they hold at
	 * that moment, including 0 and "".
	 */
	int selectedId = 0;
	String selectedName = "";
	
	List<Community> allItems;
	ArrayList<Community> visibleItems;
	CommunityAdapter adapter;
	
	Handler handler = new SelectResultHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    ActivityHelper.addActivity(this);
	    ActivityHelper.addSelectActivity(this);
	    
	    setContentView(R.layout.select_detail);
	    initTitle(false, "选择小区");
	    
	    backButton = (ImageView) findViewById(R.id.goBackIv);
	    backButton.setOnClickListener(this);
	    backButton.setImageResource(R.drawable.goback);
	    backButton.setVisibility(View.VISIBLE);
	    
	    searchInput = (AutoCompleteTextView) findViewById(R.id.searchET);
		searchInput.setOnEditorActionListener(new SelectEditorActionListener(this));
	    searchButton = (ImageView) findViewById(R.id.searchIv);
	    searchButton.setOnClickListener(this);
	    
	    resultTv = (TextView) findViewById(R.id.searchTv);
	    resultTv.setText("");
	    
	    // Created empty before the first load so initListView finds a list even if no entries have
	    // been added.
	    allItems = new ArrayList<Community>();
	    
	    resultTv.setText("你可选择的小区");
		// The first request starts as soon as the screen opens.
		loadCommunities("default");
	}
	
	/**
	 * Precondition: allItems must be non-null, which onCreate guarantees.
	 */
	final void initListView(){
		shopListView = (PullToRefreshListView) findViewById(R.id.subdistrictLv);
		shopListView.setOnRefreshListener(new SelectRefreshListener(this));
		shopListView.setOnLoadMoreListener(new SelectLoadMoreListener(this));
		
		listView = shopListView.getRefreshableView();
		// Passing null to setDivider removes the list's row dividers.
		listView.setDivider(null);
		
		visibleItems = new ArrayList<Community>();
		// At most 15 entries: 3 communities copy all 3, while 20 copy indexes 0 to 14.
		for(int i = 0; i < 15; i++){
			if(i < allItems.size()){
				visibleItems.add(allItems.get(i));
			}
		}
		adapter = new CommunityAdapter(this, this, visibleItems);

		listView.setAdapter(adapter);
	}
	
	/**
	 * Starts a separate SearchCommunityThread for each call, passing the given keyword and this
	 * activity.
	 */
	final void loadCommunities(String keyword){
		Thread thread = new SearchCommunityThread(this, keyword);
		thread.start();
	}
	
	/**
	 * Takes no keyword; it starts SelectBindCommunityThread with only this activity.
	 */
	final void loadDefaultCommunities(){
		Thread thread = new SelectBindCommunityThread(this);
		thread.start();
	}
	
	@Override
	public void onClick(View v) {
		// Refreshed on every click, back included.
		keyword = searchInput.getText().toString();
		
		if(v.getId() == R.id.goBackIv){
			finish();
		} else if(v.getId() == R.id.searchIv) {
			// The typed text only decides whether a request starts; the argument passed is the
			// empty string, while the text stays in the keyword field.
			if(!keyword.equals("")){
				loadCommunities("");
				showProgressDialog(this, "正在搜索商家");
			}
		}
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		
		// The cast requires context to be a MainActivity at this point; any other type throws
		// ClassCastException before finishToMainPage runs.
		if (arg0 == 1000 && arg1 == 4000) {
			setCom_id(selectedId);
			setCom_name(selectedName);
			((MainActivity) context).reloadCommunity();
			ActivityHelper.finishToMainPage();
		}
	}
}
