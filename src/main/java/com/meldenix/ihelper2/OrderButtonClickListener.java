/*
 * Handles the action button of an order row. For status 40 it records the order's store and opens
 * the comment screen; for any other status it opens the order's detail screen with push_status 1.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class OrderButtonClickListener implements View.OnClickListener{

	private final int position;
	final OrderListAdapter adapter;
	private final int status;
	
	OrderButtonClickListener(OrderListAdapter adapter,int status,int position) {
		this.adapter = adapter;
		this.status = status;
		this.position = position;
	}

	public void onClick(View v) {
		Intent it1;
		if( status == 40 ){
			// position indexes adapter.orders when clicked, not when bound.
			int storeId = adapter.orders.get(position).getStoreId();
			adapter.activity.setStore_id(storeId);
			it1 = new Intent(adapter.activity, AddCommentActivity.class);
			adapter.activity.startActivity(it1);
		}else{
			int storeId = adapter.orders.get(position).getStoreId();
			int order_id = adapter.orders.get(position).getId();
			it1 = new Intent(adapter.activity, MyOrderDetailActivity.class);
			it1.putExtra("push_status",1);
			it1.putExtra("id", order_id);
			adapter.activity.startActivity(it1);
			adapter.activity.setStore_id(storeId);
		}
	}

}
