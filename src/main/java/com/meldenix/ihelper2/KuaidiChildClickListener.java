/*
 * Shows a short toast on the adapter's activity when a company child row is tapped; a duration of
 * 0 is the short length.
 */
package com.meldenix.ihelper2;

import android.view.View;
import android.widget.Toast;

class KuaidiChildClickListener implements View.OnClickListener {
	final KuaidiCompanyAdapter adapter;

	KuaidiChildClickListener(KuaidiCompanyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.activity,
				"clicked pos=", 0).show();
	}
}
