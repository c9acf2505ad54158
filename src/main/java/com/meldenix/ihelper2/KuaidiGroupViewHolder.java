/*
 * Caches the header TextView of one group row, so a recycled view can be rebound without a lookup.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

class KuaidiGroupViewHolder {
	TextView titleText;
	final KuaidiCompanyActivity activity;

	KuaidiGroupViewHolder(KuaidiCompanyActivity activity) {
		this.activity = activity;
	}
}
