/*
 * Shows the user's orders in a pull-to-refresh list that loads in pages. onCreate sets up the
 * window, title and back button, clears allOrders and resets paging to page 0 with 15 rows. It
 * then starts OrdersListThread and shows a progress dialog. onCreate never calls initListView.
 * That method wires the refresh and load-more listeners and binds the first page of allOrders, so
 * allOrders must already be filled when it runs.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.OrderItem;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends CommonActivity implements android.view.View.OnClickListener{
	//我的订单
	private ListView innerListView;
	private ImageView goBackIv;
	//数据集
	List<OrderItem> allOrders;
	List<AccountInfo> cartItems;
	//页面使用数据集合 二级分页
	ArrayList<OrderItem> pageOrders ;
	//适配器 用于 适配数据与视图
	OrderListAdapter ordersAdapter;
	//当前载入的页号
	int pageIndex = 0;
	//每页显示条数
	int pageSize = 15;
	//刷新控件
	PullToRefreshListView listView;
	/**
	 * The handler is built with this activity during field initialization, before onCreate runs.
	 */
	Handler handler= new MyOrdersHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.setupWindow(this);
		ActivityHelper.applyLayout(this);
		 setContentView(R.layout.my_orders);
		 initTitle(false, "我的订单");
		 goBackIv=(ImageView) findViewById(R.id.goBackIv);
		 goBackIv.setOnClickListener(this);
		 goBackIv.setImageResource(R.drawable.goback);
		 goBackIv.setVisibility(View.VISIBLE);
		 allOrders=new ArrayList<OrderItem>();
		 pageIndex=0;
		 pageSize=15;
		 
		 loadOrders();
		 showLoadingDialog();

	}
	private void showLoadingDialog() {
		
		showProgressDialog(MyOrdersActivity.this, "正在获取订单信息");
		
	}
    //加载订单
    final void loadOrders(){
    		new OrdersListThread(this).start();
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		}
		else if (v.getId() == R.id.nextIv) {
			// Returns to the main screen first and then navigates home, in that order.
			ActivityHelper.backToMain();
			ActivityHelper.navigateHome();
		} 
		
	}
   
	
   final void initListView(){
	   listView=(PullToRefreshListView) findViewById(R.id.myordersLv);
	   listView.setOnRefreshListener(new OrdersRefreshListener(this));
	   listView.setOnLoadMoreListener(new OrdersLoadMoreListener(this));
	   innerListView=listView.getRefreshableView();
		//去除listview的分割线
	   innerListView.setDivider(null);
	   pageOrders=new ArrayList<OrderItem>();
	   // Copies at most the first 15 orders into pageOrders. With 7 orders, indexes 7 to 14 fail
	   // the size check and the page holds 7 rows.
	   for (int i = 0; i <15 ; i++) {
		if (i<allOrders.size()) {
			pageOrders.add(allOrders.get(i));
		}
	}
	   ordersAdapter=new OrderListAdapter(MyOrdersActivity.this, MyOrdersActivity.this,pageOrders);
	   innerListView.setAdapter(ordersAdapter);
	   
	   }

	
}
