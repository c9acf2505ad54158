/*
 * Opens BusinessMainActivity for a tapped store row. The store id is looked up in the adapter's
 * stores list at click time, by the position captured when the row was bound. That id is passed
 * through activity.setStore_id, while the intent carries only the name.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

/**
 * 商家信息项的单击事件
 */
class StoreClickListener implements View.OnClickListener
{
	final  ShopAdapter adapter;
	private final int position;
	private final String name;

	StoreClickListener(ShopAdapter adapter, int position, String name)
	{
		this.adapter = adapter;

		this.position = position;
		this.name = name;
	}

	@Override
	public void onClick(View v)
	{
		/*获取当前单击的商家的id*/
		int id = adapter.stores.get(position).getId();
		System.out.println("点击商家券");
		/*设置商家id并进入商家主界面*/
		Intent intent =
				new Intent(adapter.activity,BusinessMainActivity.class);
		intent.putExtra("name", name);
		adapter.activity.setStore_id(id);
		adapter.activity.startActivity(intent);
	}
}
