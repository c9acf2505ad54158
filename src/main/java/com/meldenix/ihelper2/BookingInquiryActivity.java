/*
 * Lists the user's service bookings as one tab page hosted inside BookingInquiryMainActivity.
 * onCreate reads the status extra and starts BookingInquiryThread while a progress dialog shows.
 * showRecords fills the list from records and showPagedRecords from pagedRecords; each shows at
 * most the first 15 entries and attaches its own pull-down and pull-up listener classes.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import com.meldenix.ihelper2.model.BookingItem;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class BookingInquiryActivity extends CommonActivity implements OnClickListener{

	/**
	 * Defaults to 1; the hosting activity passes 1 for the first tab and 2 for the second.
	 */
	int status = 1;
	List<BookingItem> records;
	List<BookingItem> pagedRecords;
	ArrayList<BookingItem> firstList;
	ArrayList<BookingItem> secondList;
	BookingInquiryAdapter adapter;
	PullToRefreshListView listView;
	private ListView list;
	Handler handler = new BookingInquiryHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityHelper.addActivity(this);
        ActivityHelper.addToHomeStack(this);
        setContentView(R.layout.booking_inquiry);
        
        Intent intent = getIntent();
        // Must be read before startLoading, since the loading thread gets this activity and can
        // read status.
        status = intent.getIntExtra("status", 1);
        
        startLoading();
	}


	private void startLoading() {
		loadServices();
		// The loading thread starts before the progress dialog is shown.
		showProgressDialog(this,"正在获取预约服务列表");
	}
	


	@Override
	public void onClick(View v) {
		
	}
	
	final void loadServices(){		//加载服务列表
		new BookingInquiryThread(this).start();
	}
	
	final void showRecords() {
		listView = (PullToRefreshListView) findViewById(R.id.reservationLv);
		// Uses the listeners for the plain record list; showPagedRecords attaches the paged
		// listener classes instead.
		listView.setOnRefreshListener(new BookingPullDownListener(this));
		listView.setOnLoadMoreListener(new BookingPullUpListener(this));
		
		list = listView.getRefreshableView();		//获取内部list
		list.setDivider(null);		//不显示分割线
        
        firstList = new ArrayList<BookingItem>();
		// Shows at most 15 records; 40 records give 15 rows, 3 give 3.
		for (int i = 0; i < 15; i++) {
			if (i < records.size())
				firstList.add(records.get(i));
		}
        		
		adapter = new BookingInquiryAdapter(this, this, firstList);
		list.setAdapter(adapter);
	}
	
	final void showPagedRecords() {
		listView = (PullToRefreshListView) findViewById(R.id.reservationLv);
		listView.setOnRefreshListener(new BookingPagePullDownListener(this));
		listView.setOnLoadMoreListener(new BookingPagePullUpListener(this));
		
		list = listView.getRefreshableView();		//获取内部list
		list.setDivider(null);		//不显示分割线

        // Same 15-entry cap, but taken from pagedRecords into a separate list, and a new adapter
        // replaces the previous one.
        secondList = new ArrayList<BookingItem>();
		for (int i = 0; i < 15; i++) {
			if (i < pagedRecords.size())
				secondList.add(pagedRecords.get(i));
		}
        		
		adapter = new BookingInquiryAdapter(this, this, secondList);
		list.setAdapter(adapter);
	}

}
