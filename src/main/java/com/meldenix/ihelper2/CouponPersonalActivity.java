/*
 * Lists the user's display coupons. It reuses the coupon_event layout and its list id, sets up
 * only the back arrow in the title bar, and starts PersonalLoadThread from onCreate. initList
 * builds the list from the coupons field afterwards.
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
 * 个人优惠券展示的主要页面
 */
public class CouponPersonalActivity extends CommonActivity implements OnClickListener{
	//构造优惠券活动界面的下拉刷新类
	PullToRefreshListView pullListView;
	//构造优惠券活动的列表展示
	private ListView listView;
	//接收查询到的数据
	List<Coupon2> coupons; 
	//保存要展示的数据
	ArrayList<Coupon2> couponList;
	//构造优惠券活动界面内容的适配器
	PersonalAdapter adapter;
	//返回箭头
	private ImageView goBackIv;
	//Handler完成读线程与UI主线程之间的数据传递；
    Handler handler = new PersonalHandler(this);

	/**
	 * The called when the activity is first load
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getInfo();
		//将当前Activity添加到Activity管理Stack中
		ActivityHelper.addActivity(this);
		//关闭出现的软键盘
		ActivityHelper.hideSoftInput(this);
		// Shares the event screen's layout, so the list id coupon_eventLv and the title-bar views
		// come from it.
		setContentView(R.layout.coupon_event);
		//加载TitleBar并设置相应的TitleBar组件
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		initTitle(false, "展示券");
		//异步加载优惠卷活动的数据
		loadCoupons();
	}
	/**
	 * 内容加载完毕后，初始化列表展示
	 */
	public void initList(){
		pullListView = (PullToRefreshListView) findViewById(R.id.coupon_eventLv);
		//设置下拉刷新的监听类
		pullListView.setOnPullDownListener(new PersonalRefreshListener(this));
		pullListView.setOnPullUpListener(new PersonalLoadMoreListener(this));
		//设置ListView数据展示
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		couponList = new ArrayList<Coupon2>();
		// Caps the list at the first 15 coupons; fewer are copied when fewer exist, and none when
		// coupons is null.
		for(int i = 0;i < 15;i++){
			if(coupons!=null && i < coupons.size()){
			//将数据依次添加到列表中去
			couponList.add(coupons.get(i));	
			}
		}
		// Each call replaces the list and adapter, so a second initList discards the rows shown
		// before.
		adapter = new PersonalAdapter(this, this, couponList);
		listView.setAdapter(adapter);
	}
	/**
	 * 采用线程的方式获取用户的展示券列表数据。
	 */
	public void loadCoupons(){
		//新建线程请求数据
		new PersonalLoadThread(this).start();		
	}

	/**
	 * 响应按钮的点击事件
	 */
	@Override
	public void onClick(View v){
		if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			ActivityHelper.goHome();
		}
	}
}
