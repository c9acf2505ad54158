/*
 * Caches a coupon row's price text, name text and tap area, so CouponAdapter can rebind recycled
 * rows.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {
    final CouponAdapter adapter;
    public RelativeLayout layout;
    public TextView nameView;
    public TextView priceView;

    CouponViewHolder(CouponAdapter couponAdapter) {
        this.adapter = couponAdapter;
    }
}
