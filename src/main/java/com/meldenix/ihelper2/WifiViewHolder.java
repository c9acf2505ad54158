/*
 * Caches the two text views and the clickable container of one Wi-Fi row, looked up once per
 * inflated view.
 */
package com.meldenix.ihelper2;

import android.widget.RelativeLayout;
import android.widget.TextView;

class WifiViewHolder {
	final WifiListAdapter adapter;

	WifiViewHolder(final WifiListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView ssidText;
	public TextView strengthText;
	RelativeLayout container;
}
