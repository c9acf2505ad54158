/*
 * Every tap on a row's forward area shows the same short toast through the adapter's activity and
 * opens no screen.
 */
package com.meldenix.ihelper2;

import android.view.View;
import android.widget.Toast;

/**
 * 服务项跳转区域ClickListener，功能暂未开放
 */
class ServiceForwardClickListener implements View.OnClickListener
{
	final ServiceListAdapter adapter;
	
	ServiceForwardClickListener(ServiceListAdapter servicelistadapter){
		adapter = servicelistadapter;
	}
	@Override
	public void onClick(View view)
	{
		Toast.makeText(adapter.activity, "敬请期待", Toast.LENGTH_SHORT).show();
	}
}
