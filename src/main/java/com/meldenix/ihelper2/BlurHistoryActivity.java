/*
 * Shows the user's bill payment history, filtered by bill type through a sliding side menu.
 * onCreate builds the menu with four items and then initViews starts BlurHistoryThread to fetch
 * the records while a progress dialog shows. allRecords holds everything fetched; tapping water,
 * electricity or gas copies the records of type 1, 2 or 3 into filteredRecords and setupList
 * rebuilds the pull-to-refresh list from the first 15 of them. The phone item instead opens
 * YT_Main, and every touch passes through the sliding menu first.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.sliding.menu.SlidingMenu;
import com.sliding.menu.SlidingMenuItem;
import com.sliding.menu.SlidingMenuListener;
import com.meldenix.ihelper2.model.BlurHistoryItem;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.zenbevio.ytmall.activity.YT_Main;

import java.util.ArrayList;
import java.util.List;

public class BlurHistoryActivity extends CommonActivity implements OnClickListener{

	/**
	 * Set outside the shown code; a null or empty value makes each type filter show only the "no
	 * records" toast.
	 */
	List<BlurHistoryItem> allRecords;	//所有缴费记录
	/**
	 * Records of the currently selected bill type; setupList reads it, so a type filter must fill
	 * it first.
	 */
	List<BlurHistoryItem> filteredRecords;
	private ListView historyList;
	private ImageView goBackButton, nextButton;
	private SlidingMenu menu;
	private SlidingMenuItem waterItem,electricItem,gasItem,phoneItem;
	private SlidingMenuListener menuListener = new BlurHistoryListener(this);
	PullToRefreshListView historyListView;
    /**
     * The page currently shown, holding at most the first 15 filtered records.
     */
    ArrayList<BlurHistoryItem> visibleRecords ;
	BlurHistoryAdapter adapter;
	
	
	Handler handler = new BlurHistoryHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addToHistoryStack(this);
		setContentView(R.layout.blur_history);
		
		menu = new SlidingMenu(this);
		menu.setBackground(R.drawable.menu_background);
		menu.attachToActivity(this);
		menu.setMenuListener(menuListener);
		menu.setScaleValue((float) (0.50));
		menu.setSwipeDirectionDisabled(0);
		
		// The labels are water, electricity, gas and phone bills; all four items share this
		// activity as click listener and are told apart in onClick by reference.
		waterItem = new SlidingMenuItem(this,R.drawable.blur1,"水费");
		electricItem = new SlidingMenuItem(this,R.drawable.blur2,"电费");
		gasItem = new SlidingMenuItem(this,R.drawable.blur3,"燃气费");
		phoneItem = new SlidingMenuItem(this,R.drawable.blur4,"话费");
		waterItem.setOnClickListener(this);
		electricItem.setOnClickListener(this);
		gasItem.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
		
		// Items are added with the same value 1 that onClick passes to openMenu.
		menu.addMenuItem(waterItem,1);
		menu.addMenuItem(electricItem,1);
		menu.addMenuItem(gasItem,1);
		menu.addMenuItem(phoneItem,1);
		
		initViews();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hands every touch to the sliding menu and returns its result, without calling the
		// activity's own dispatch here.
		return menu.dispatchTouchEvent(ev);
	}
	
	private void initViews(){
		initTitle(false,"缴费历史");
		goBackButton = (ImageView) findViewById(R.id.goBackIv);
		goBackButton.setOnClickListener(this);
		goBackButton.setImageResource(R.drawable.goback);
		goBackButton.setVisibility(View.VISIBLE);	
		nextButton = (ImageView) findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.business_type);
		nextButton.setVisibility(View.VISIBLE);
		// The loading thread starts before the progress dialog is shown.
		loadRecords();	//获取缴费记录信息
		showProgressDialog(this,"正在历史缴费记录");
	}
	
	final void loadRecords(){
		new BlurHistoryThread(this).start();
	}
	
	final void setupList(){
		
		// Looks up the view and attaches new refresh and load-more listeners and a new adapter on
		// every call, so each filter change replaces the list's previous contents.
		historyListView = (PullToRefreshListView) findViewById(R.id.BlurHistoryLv);
		historyListView.setOnRefreshListener(new BlurHistoryRefreshListener(this));
		historyListView.setOnLoadMoreListener(new BlurHistoryLoadMoreListener(this));
		
		historyList = historyListView.getRefreshableView();
		historyList.setDivider(null);
		
		visibleRecords = new ArrayList<BlurHistoryItem>();
		// Takes at most 15 records: 40 filtered records give 15 visible rows, 6 give 6, and 0 give
		// an empty list.
		for (int i = 0; i < 15; i++) {
			if (i < filteredRecords.size()) {
				visibleRecords.add(filteredRecords.get(i));
			}
		}
		
		adapter = new BlurHistoryAdapter(this, this, visibleRecords);
		historyList.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.goBackIv){		//返回按钮
			finish();
		}
		else if(view.getId() == R.id.nextIv){
			menu.openMenu(1);
		}
		else if(view == waterItem){		//水费
			// Filters type 1 records; even when none match, setupList still runs, so the previous
			// list is replaced by an empty one alongside the toast.
			if(allRecords!= null && allRecords.size()!=0){
				filteredRecords = new ArrayList<BlurHistoryItem>();
				for(int i=0;i<allRecords.size();i++){
					if(allRecords.get(i).getType()==1)
						filteredRecords.add(allRecords.get(i));
				}
				if(filteredRecords.size() == 0){
					Toast.makeText(BlurHistoryActivity.this, "暂无水费历史记录", Toast.LENGTH_SHORT).show();
				}
				setupList();
			}
			else{
				Toast.makeText(BlurHistoryActivity.this, "暂无水费历史记录", Toast.LENGTH_SHORT).show();
			}
			// The three filter items close the menu after filtering; the phone item below leaves
			// it as it is.
			menu.closeMenu();
		}
		else if(view == electricItem){		//电费
			if(allRecords!= null && allRecords.size()!=0){
				filteredRecords = new ArrayList<BlurHistoryItem>();
				for(int i=0;i<allRecords.size();i++){
					if(allRecords.get(i).getType()==2)
						filteredRecords.add(allRecords.get(i));
				}
				if(filteredRecords.size() == 0){
					Toast.makeText(BlurHistoryActivity.this, "暂无电费历史记录", Toast.LENGTH_SHORT).show();
				}
				setupList();
			}
			else{
				Toast.makeText(BlurHistoryActivity.this, "暂无电费历史记录", Toast.LENGTH_SHORT).show();
			}
			menu.closeMenu();
		}
		else if(view == gasItem){		//燃气费
			if(allRecords!= null&& allRecords.size()!=0){
				filteredRecords = new ArrayList<BlurHistoryItem>();
				for(int i=0;i<allRecords.size();i++){
					if(allRecords.get(i).getType()==3)
						filteredRecords.add(allRecords.get(i));
				}
				if(filteredRecords.size() == 0){
					Toast.makeText(BlurHistoryActivity.this, "暂无燃气费历史记录", Toast.LENGTH_SHORT).show();
				}
				setupList();
			}
			else{
				Toast.makeText(BlurHistoryActivity.this, "暂无燃气费历史记录", Toast.LENGTH_SHORT).show();
			}
			menu.closeMenu();
		}
		else if(view == phoneItem){	//话费
			// The phone item bypasses filtering and starts YT_Main.
			Intent intent = new Intent(this, YT_Main.class);
			startActivity(intent);
		}
	}
}
