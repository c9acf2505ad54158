/*
 * Caches a recharge row's amount text and container, tagged on the row view by RechargeAdapter.
 */
package com.meldenix.ihelper2.J_recharge_online.logic;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包含布局组件
 * 
 * 
 * 
 */
class ViewHolder {
	final RechargeAdapter adapter;
	
	public TextView amountText;
	public LinearLayout layout;
	
	ViewHolder(RechargeAdapter adapter){
		this.adapter = adapter;
	}
}
