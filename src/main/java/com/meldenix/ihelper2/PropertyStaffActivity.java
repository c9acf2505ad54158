/*
 * Lists property staff in a pull-to-refresh list that is filled by a background load. onCreate
 * sets up the back and home buttons, shows a progress dialog and starts PropertyStaffLoadThread.
 * initList expects staffList to be set already; it copies at most the first 15 workers into
 * displayedStaff, which backs the adapter. The handler, the load thread and the refresh and
 * load-more listeners are all built with this activity, and the package-visible fields are left
 * open to them.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.ServiceWorker;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业人员
 *
 */
public class PropertyStaffActivity extends CommonActivity implements OnClickListener{

	PullToRefreshListView pullListView; //下拉列表组件
	private ListView listView; //物业人员列表
	List<ServiceWorker> staffList; //所有物业人员
	ArrayList<ServiceWorker> displayedStaff; //显示的物业人员列表
	private ImageView goBackImage;  //返回按钮
	PropertyStaffAdapter staffAdapter; //物业人员适配器
	private ImageView nextImage;  //主页按钮
	/**
	 * Built with this activity as soon as the instance is constructed, before onCreate runs.
	 */
	Handler handler = new PropertyStaffHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addSubPage(this);
		setContentView(R.layout.property_staff); //设置布局文件
		initTitle(false, "物业员工");
		//设置返回按钮
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		//设置主页按钮
		nextImage = (ImageView) findViewById(R.id.nextIv);	
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		startLoading();
	}
	
	//开始加载
	private void startLoading() {
		// The dialog is shown before the load thread starts; nothing in this class dismisses it.
		showProgressDialog(this, "正在获取物业员工列表");
		fetchStaff();
	}
	
	//获取物业人员
	final void fetchStaff() {
		PropertyStaffLoadThread thread = new PropertyStaffLoadThread(this);
		thread.start();
	}
		
	/**
	 * Precondition: staffList must be non-null, since its size is read with no check. Example:
	 * with 40 workers displayedStaff gets indices 0 to 14; with 6 it gets all 6, and the remaining
	 * 9 loop passes add nothing.
	 */
	final void initList(){
		pullListView = (PullToRefreshListView) findViewById(R.id.property_staff_Lv);
		pullListView.setOnRefreshListener(new PropertyStaffRefreshListener(this));
		pullListView.setOnLoadMoreListener(new PropertyStaffLoadMoreListener(this));
		
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		// A new list on every call, so calling initList again rebuilds the display from the first
		// 15 entries and sets a new adapter.
		displayedStaff=new ArrayList<ServiceWorker>();
		// 最多先显示前15条
		for(int i=0;i<15;i++){
			if(i<staffList.size())
				displayedStaff.add(staffList.get(i));
		}
		staffAdapter=new PropertyStaffAdapter(this,this,displayedStaff);
		listView.setAdapter(staffAdapter);
	}
	

	@Override
	public void onClick(View v) {
		// The back arrow closes only this page, while nextIv hands control to
		// ActivityHelper.backToMainPage.
		if(v.getId()==R.id.goBackIv){ 
			finish();
		}
		else if(v.getId()==R.id.nextIv){ 
			 ActivityHelper.backToMainPage();
		}
	}

}
