/*
 * Opens the order detail screen for a tapped row. It reads the order at position from
 * adapter.orders when clicked and copies its fields into intent extras under fixed keys, with
 * push_status 1.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.model.AccountInfo;

import java.io.Serializable;
import java.util.List;

class OrderItemClickListener implements View.OnClickListener{

	private final int position;
	
	OrderItemClickListener(OrderListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	/**
	 * Declared after the constructor but still assigned by it; being final, it cannot change
	 * afterwards.
	 */
	final OrderListAdapter adapter;

	public void onClick(View v) {
		int storeId = adapter.orders.get(position).getStoreId();
		String store_name = adapter.orders.get(position).getStoreName();
		String order_time = adapter.orders.get(position).getOrderTime();
		int id = adapter.orders.get(position).getId();
		String order_sn = adapter.orders.get(position).getOrderSn();
		List<AccountInfo> list = adapter.orders.get(position).getGoodsList();
		int status = adapter.orders.get(position).getStatus();
		String store_tel = adapter.orders.get(position).getStoreTel();
		String consignee = adapter.orders.get(position).getConsignee();
		String phone_mob = adapter.orders.get(position).getPhoneMob();
		String address = adapter.orders.get(position).getAddress();
		String arrive_time = adapter.orders.get(position).getArriveTime();
		String beizhu = adapter.orders.get(position).getRemark();
		float order_amount = adapter.orders.get(position).getOrderAmount();
		int payment_id = adapter.orders.get(position).getPaymentId();
		String pay_status = adapter.orders.get(position).getPayStatus();
		Intent it1 = new Intent(adapter.activity,MyOrderDetailActivity.class);
		it1.putExtra("push_status",1);
		it1.putExtra("store_name", store_name);
		it1.putExtra("order_time", order_time);
		it1.putExtra("id", id);
		it1.putExtra("order_sn", order_sn);
		// The goods list is cast to Serializable; a List implementation that is not Serializable
		// throws ClassCastException here at click time.
		it1.putExtra("list", (Serializable)list);
		it1.putExtra("status", status);
		it1.putExtra("store_tel", store_tel);
		it1.putExtra("consignee", consignee);
		it1.putExtra("phone_mob", phone_mob);
		it1.putExtra("address", address);
		it1.putExtra("arrive_time", arrive_time);
		// The remark travels under the key "beizhu", not "remark", so the receiving screen must
		// read that key.
		it1.putExtra("beizhu", beizhu);
		it1.putExtra("order_amount", order_amount);
		it1.putExtra("payment_id", payment_id);
		it1.putExtra("pay_status", pay_status);
		adapter.activity.startActivity(it1);
		// The store id is recorded after startActivity is called, still inside this click.
		adapter.activity.setStore_id(storeId);
	}

}
