/*
 * Opens the service detail screen for one row, passing the activity's serviceName and a URL whose
 * service_id query value is the number given at construction.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class BanshiItemClickListener implements View.OnClickListener {
	
	/**
	 * Receives the service id from BanshiAdapter.getView, not a list position, and it becomes the
	 * last part of the detail URL.
	 */
	private final int position;	
	final BanshiAdapter adapter;
	
	BanshiItemClickListener(BanshiAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View v) {
		final Intent intent = new Intent(adapter.activity,BanshiDetailActivity.class);
		intent.putExtra("service_name", adapter.activity.serviceName);
		intent.putExtra("url", "http://mch.portal.example/index.php?app=service&act=view_app&service_id="+position);
		adapter.activity.startActivity(intent);
	}
}
