/*
 * Opens HomeApplianceRepairDetailActivity for the service at the row position captured when the
 * row was bound. At click time, the name, info, time, address and telephone are read from the
 * adapter's list. They are passed as extras keyed title, content, time, address and num.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class RepairItemClickListener implements View.OnClickListener {
	private final int position;
	final HomeApplianceRepairAdapter adapter;

	RepairItemClickListener(HomeApplianceRepairAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				HomeApplianceRepairDetailActivity.class);
		String title = adapter.items.get(position).getName();
		String content = adapter.items.get(position).getInfo();
		String time = adapter.items.get(position).getTimeInfo();
		String address = adapter.items.get(position).getAddress();
		String num = adapter.items.get(position).getTel();
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("time", time);
		intent.putExtra("address", address);
		intent.putExtra("num", num);
		adapter.activity.startActivity(intent);
	}
}
