/*
 * Routes a tap on a choujiang row. A user_id of 1 leads to login. com_id 46 without if_allow leads
 * to account activation with status 0. Otherwise the item's id and method pick the next screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class ChoujiangItemClickListener implements View.OnClickListener {
	final ChoujiangAdapter adapter;
	
	private final String key ;
	private final int position;

	ChoujiangItemClickListener(ChoujiangAdapter adapter, int position, String key){
		this.adapter = adapter;
		this.position = position;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		
		if(ChoujiangActivity.user_id == 1){
			Intent intent = new Intent(adapter.activity, LoginActivity.class);
			adapter.activity.startActivity(intent);
		}else if(!ChoujiangActivity.if_allow && ChoujiangActivity.com_id ==46){
			Intent intent = new Intent(adapter.activity, ActivationAccountActivity.class);
			intent.putExtra("status",0);
			adapter.activity.startActivity(intent);
		}else{
			// The id is read from the adapter's list at click time, using the position captured
			// when the row was bound.
			int id = adapter.items.get(position).getId();
			// Id 1 opens WenjuanActivity with the activity's fromType, whatever the method.
			if(id==1){
				Intent intent = new Intent(adapter.activity, WenjuanActivity.class);
				intent.putExtra("from",adapter.activity.fromType);
				intent.putExtra("id",id);
				adapter.activity.startActivity(intent);
			}else{
				// Only "shake" and "turn" open a screen; any other method does nothing, and key
				// must be non-null for equals to be called.
				if(key.equals("shake")){
					
					Intent intent = new Intent(adapter.activity, DonghuYaoyiyaoActivity.class);
					intent.putExtra("id",id);
					adapter.activity.startActivity(intent);
					
				}else if(key.equals("turn")){
					
					Intent intent = new Intent(adapter.activity, DonghuChoujiangActivity.class);
					intent.putExtra("id",id);
					adapter.activity.startActivity(intent);
					
				}
			}
		}
	}
	
}
