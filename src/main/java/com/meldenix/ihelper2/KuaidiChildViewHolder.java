/*
 * Caches the name text, icon and clickable layout of one company child row, so
 * KuaidiCompanyAdapter can rebind a recycled view without finding them again.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class KuaidiChildViewHolder {
	TextView nameText;
	ImageView iconImage;
	LinearLayout childLayout;
	final KuaidiCompanyActivity activity;

	KuaidiChildViewHolder(KuaidiCompanyActivity activity) {
		this.activity = activity;
	}
}
