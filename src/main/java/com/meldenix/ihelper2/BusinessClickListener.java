/*
 * Opens the detail screen for one tapped business row: on click it reads the name and id of the
 * business at the captured position, passes the id to the activity through setStore_id, and starts
 * BusinessMainActivity with the name as the "name" extra.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class BusinessClickListener implements View.OnClickListener {
	final BusinessListAdapter adapter;

	BusinessClickListener(final BusinessListAdapter adapter,final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	private final int position;
	@Override
	public void onClick(View v) {
		// The position is fixed when getView builds the listener, but the list is read at click
		// time.
		String name = adapter.businesses.get(position).getName();
		int s_id = adapter.businesses.get(position).getId();
		System.out.println("\u70b9\u51fb\u5546\u5bb6\u5238");
		// 初始化Intent对象
		Intent intent = new Intent(adapter.activity, BusinessMainActivity.class);
		intent.putExtra("name", name);

		adapter.activity.setStore_id(s_id);

		// 使用Intent启动下一个activity
		adapter.activity.startActivity(intent);
	}

}
