/*
 * Holds the title text and clickable forward layout of one repair row, so a recycled view can be
 * rebound without new lookups.
 */
package com.meldenix.ihelper2;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RepairItemViewHolder {

	public TextView titleText;
	public RelativeLayout forwardLayout;
	final HomeApplianceRepairAdapter adapter;

	RepairItemViewHolder(HomeApplianceRepairAdapter adapter) {
		this.adapter = adapter;
	}
}
