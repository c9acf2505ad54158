/*
 * Caches a service row's title text and forward layout for ServiceListAdapter.
 */
package com.meldenix.ihelper2;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 服务类型ViewHolder
 */
class ServiceListViewHolder
{
	/**
	 * The owning adapter. It is stored but not read here.
	 */
	final ServiceListAdapter adapter;
	
	ServiceListViewHolder(ServiceListAdapter servicelistadapter){
		adapter = servicelistadapter;
	}
	
	/**
	 * Filled once per inflated row and reused while that view is recycled.
	 */
	public TextView titleView;
	public RelativeLayout forwardLayout;
}
