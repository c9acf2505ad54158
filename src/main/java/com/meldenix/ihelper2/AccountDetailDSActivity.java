/*
 * Lists the transactions of a card. onCreate reads the card_mobile and card_no extras that
 * AccountActivity sets, builds the title bar, starts AccountDetailLoadThread and shows a progress
 * dialog. setupList then shows the first page of items and attaches refresh and load-more
 * listeners, each of which is given this activity. items, displayItems and adapter are
 * package-private, so code in the same package can reach them.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.AccountDetailItem;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailDSActivity extends CommonActivity implements View.OnClickListener {
	
	
	private ImageView goBackView;
	private ImageView nextView;
	private ListView listView;
	PullToRefreshListView refreshListView;
	List<AccountDetailItem> items;
	ArrayList<AccountDetailItem> displayItems;
	AccountDetailAdapter adapter;
	String cardMobile, cardNo;
	
	Handler handler = new AccountDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addCardActivity(this);
		setContentView(R.layout.account_detail);
		Intent intent = getIntent();
		cardMobile = intent.getStringExtra("card_mobile");
		// getStringExtra returns null when the extra is absent, so both fields may be null.
		cardNo = intent.getStringExtra("card_no");
		initViews();
	}
	
	private void initViews() {
		initTitle(false, "账户交易明细");
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.VISIBLE);
		loadDetails();
		showProgressDialog(this, "正在获取账户交易明细");
	}

	final void loadDetails(){		
		new AccountDetailLoadThread(this).start();
	}
	
	/**
	 * items must be assigned before this runs; a null list throws NullPointerException in the
	 * loop.
	 */
	final void setupList() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.AccountLv);
		refreshListView.setOnRefreshListener(new AccountDetailRefreshListener(this));
		refreshListView.setOnLoadMoreListener(new AccountDetailLoadMoreListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		// the first page shows at most 15 entries
		displayItems = new ArrayList<AccountDetailItem>();
		// With 8 items the loop adds all 8, and with 40 it adds items 0 to 14.
		for(int i = 0; i < 15; i++){
			if(i < items.size()){
				displayItems.add(items.get(i));
			}
		}
		adapter = new AccountDetailAdapter(this,this,displayItems);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			ActivityHelper.finishCardActivities();
		}
	}

}
