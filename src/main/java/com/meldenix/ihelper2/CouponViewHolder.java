/*
 * Holds the views of one inflated coupon row, so MyCouponAdapter can keep them as the row's tag
 * and skip findViewById when the row is reused.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {

	public ImageView logo;
	public TextView name;
	public TextView sn;
	public TextView value;
	public RelativeLayout container;
	final MyCouponAdapter adapter;

	CouponViewHolder(MyCouponAdapter mycouponadapter1) {
		adapter = mycouponadapter1;
	}
}
