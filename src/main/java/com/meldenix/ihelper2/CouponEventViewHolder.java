/*
 * Caches the views of one business_item row, found once in the adapter's getView and kept as the
 * row's tag. layout is the area that gets the click listener.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponEventViewHolder {
    public ImageView imageView;
    public TextView nameView;
    public TextView gradeView;
    public TextView commentView;
    public TextView addressView;
    LinearLayout layout;

    final CouponEventAdapter adapter;

    CouponEventViewHolder(CouponEventAdapter adapter) {
	this.adapter = adapter;
    }
}
