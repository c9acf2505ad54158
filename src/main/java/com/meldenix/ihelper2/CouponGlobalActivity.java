/*
 * Lists the coupons of a single store, identified by the store_id and store_name extras. onCreate
 * titles the screen with the store name and starts GlobalLoadThread. initList later fills the list
 * from coupons, the same way as the event and personal coupon screens. Pull-down and pull-up
 * gestures go to GlobalRefreshListener and GlobalLoadMoreListener.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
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
 * 商家内部优惠券界面
 */
public class CouponGlobalActivity extends CommonActivity implements OnClickListener{
	//构造优惠券活动界面的下拉刷新类
	PullToRefreshListView pullListView;
	//构造优惠券活动的列表展示
	private ListView listView;
	//接收查询到的数据
	List<Coupon2> coupons; 
	//保存要展示的数据
	ArrayList<Coupon2> couponList;
	//构造优惠券活动界面内容的适配器
	GlobalAdapter adapter;
	//返回箭头
	private ImageView goBackIv;
	//title栏右侧按钮
	private ImageView nextIv;
	
	//商家id
	int storeId;
	//商家名称
	String storeName;
	
	//Handler完成读线程与UI主线程之间的数据传递；
    Handler handler = new CouponGlobalHandler(this);

	/**
	 * The called when the activity is first load
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//将当前Activity添加到Activity管理Stack中
		ActivityHelper.addActivity(this);
		//关闭出现的软键盘
		ActivityHelper.hideSoftInput(this);
		setContentView(R.layout.coupon_global);
		
		//加载TitleBar
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		//返回主界面的图标
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);
		
		//获取传递的对象的id，做标识，请求相应的商家内的优惠券
		Intent intent = getIntent();
		//提取此商家的id、名称
		storeId = intent.getIntExtra("store_id", 0);
		// storeId falls back to 0 when absent, but storeName has no default, so a missing extra
		// passes null to initTitle.
		storeName = intent.getStringExtra("store_name");
		// Unlike the other coupon lists, the title is the store's own name rather than a fixed
		// label.
		initTitle(false, storeName);
		//异步加载优惠卷活动的数据
		loadCoupons();
	}
	/**
	 * 内容加载完毕后，初始化列表展示
	 */
	public void initList(){
		pullListView = (PullToRefreshListView) findViewById(R.id.coupon_globalLv);
		//设置下拉刷新的监听类
		pullListView.setOnPullDownListener(new GlobalRefreshListener(this));
		pullListView.setOnPullUpListener(new GlobalLoadMoreListener(this));
		//设置ListView数据展示
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		couponList = new ArrayList<Coupon2>();
		// Takes at most the first 15 coupons: 30 loaded gives 15 rows, 4 gives 4, and a null
		// coupons field gives an empty list.
		for(int i = 0;i < 15;i++){
			if(coupons!=null && i < coupons.size()){
			//将数据依次添加到列表中去
			couponList.add(coupons.get(i));	
			}
		}
		// A new adapter replaces any previous one each time initList runs.
		adapter = new GlobalAdapter(this, this, couponList);
		listView.setAdapter(adapter);
	}
	/**
	 * 采用线程的方式请求数据。
	 */
	public void loadCoupons(){
		new GlobalLoadThread(this).start();		
	}

	/**
	 * 响应用户触屏事件
	 */
	@Override
	public void onClick(View v){
		// Back finishes only this screen, while nextIv jumps straight to home.
		if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			ActivityHelper.goHome();
		}
	}
}
