/*
 * Lists promotional coupons in a pull-to-refresh list. onCreate sets up the back and home icons
 * and starts CouponEventListThread. initList, which builds the adapter from the coupons field, is
 * not called from onCreate and expects coupons to be filled first. Pull-down and pull-up gestures
 * go to listener objects that receive this activity.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠活动界面
 */
public class CouponEventActivity extends CommonActivity implements OnClickListener{
	//构造优惠券活动界面的下拉刷新类
	PullToRefreshListView pullListView;
	//构造优惠券活动的列表展示
	private ListView listView;
	//接收查询到的数据
	List<Coupon2> coupons; 
	//保存要展示的数据
	ArrayList<Coupon2> couponList;
	//构造优惠券活动界面内容的适配器
	CouponEventAdapter adapter;
	//返回箭头
	private ImageView goBackIv;
	//title栏右侧按钮
	private ImageView nextIv;
    Handler handler = new CouponEventHandler(this);

	/**
	 * The called when the activity is first load
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, which here comes only after getInfo and the
		// activity-stack calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getInfo();
		//将当前Activity添加到Activity管理Stack中
		ActivityHelper.addActivity(this);
		//关闭出现的软键盘
		ActivityHelper.hideSoftInput(this);
		setContentView(R.layout.coupon_event);
		//加载TitleBar
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);
		initTitle(false, "优惠活动");
		//异步加载优惠卷活动的数据
		loadCoupons();
	}
	/**
	 * 内容加载完毕后，初始化列表展示
	 */
	public void initList(){
		pullListView = (PullToRefreshListView) findViewById(R.id.coupon_eventLv);
		//设置下拉刷新的监听类
		pullListView.setOnPullDownListener(new CouponEventRefreshListener(this));
		pullListView.setOnPullUpListener(new CouponEventLoadMoreListener(this));
		//设置ListView数据展示
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		couponList = new ArrayList<Coupon2>();
		// Copies at most the first 15 coupons: with 20 loaded, indices 0–14 are added; with 7, all
		// 7; with coupons null, the list stays empty.
		for(int i = 0;i < 15;i++){
			if(coupons!=null && i < coupons.size()){
			//将数据依次添加到列表中去
			couponList.add(coupons.get(i));	
			}
		}
		// Every call builds a new list and adapter, replacing any earlier ones on the ListView.
		adapter = new CouponEventAdapter(this, this, couponList);
		listView.setAdapter(adapter);
	}
	/**
	 * 采用线程的方式请求数据。
	 */
	public void loadCoupons(){
		new CouponEventListThread(this).start();		
	}


	@Override
	public void onClick(View v){
		if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			// nextIv shows the main_page icon, so this branch returns to the home screen.
			ActivityHelper.goHome();
		}
	}
}
