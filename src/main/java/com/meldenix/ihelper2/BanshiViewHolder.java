/*
 * Caches a row's title text view and tappable forward layout so BanshiAdapter can rebind recycled
 * rows without repeated findViewById lookups.
 */
package com.meldenix.ihelper2;

import android.widget.RelativeLayout;
import android.widget.TextView;

class BanshiViewHolder {
	final BanshiAdapter adapter;
	
	BanshiViewHolder(BanshiAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView titleView;
	public RelativeLayout forwardLayout;
}
