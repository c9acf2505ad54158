/*
 * Opens ZzServiceSanjiActivity with the tapped item's name for any item of 我的预约 and only item 8 of
 * 周边公共配套. Every other tap gets a toast.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 服务类型列表ClickListener
 */
class ServiceItemClickListener implements View.OnClickListener
{
	final ZzServiceErjiActivity activity;
	private final int position;
	
	ServiceItemClickListener(final ZzServiceErjiActivity zzserviceerjiactivity,final int pos){
		activity = zzserviceerjiactivity;
		position = pos;
	}
	@Override
	public void onClick(View view)
	{
		// position indexes itemNames, so it must lie within that array.
		String itemName = activity.itemNames[position];
		if(activity.serviceName.equals("我的预约")){
			Intent intent = new Intent(activity,ZzServiceSanjiActivity.class);
			intent.putExtra("name", itemName);
			activity.startActivity(intent);
		}else if(activity.serviceName.equals("周边公共配套")&& (position==8)){
			Intent intent = new Intent(activity,ZzServiceSanjiActivity.class);
			intent.putExtra("name", itemName);
			activity.startActivity(intent);
		}else{
			Toast.makeText(activity, "敬请期待", Toast.LENGTH_SHORT).show();
		}
	}
}
