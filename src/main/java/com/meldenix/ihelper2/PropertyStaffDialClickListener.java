/*
 * Opens the system dialer prefilled with the phone number of the staff member at a fixed adapter
 * position, using ACTION_DIAL so that the user still confirms the call.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打电话事件监听器
 *
 */
class PropertyStaffDialClickListener implements View.OnClickListener {
	final PropertyStaffAdapter adapter;
	private final int position;
	PropertyStaffDialClickListener(PropertyStaffAdapter  propertyStaffAdapter, int position) {
		this.adapter = propertyStaffAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Uri telUri = Uri.parse("tel:" + adapter.items.get(position).getPhone());
        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
        adapter.activity.startActivity(intent);
	}

}
