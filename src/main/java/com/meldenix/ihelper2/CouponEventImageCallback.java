/*
 * Applies a finished image load to a list row only if that row's ImageView still carries the
 * loaded URL as its tag. A row recycled for another coupon has a different tag, so findViewWithTag
 * returns null and the image is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class CouponEventImageCallback implements ImageCallback {
    final CouponEventAdapter adapter;
    private final CouponEventViewHolder holder;

    CouponEventImageCallback(CouponEventAdapter adapter, CouponEventViewHolder holder) {
	this.adapter = adapter;
	this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
	ImageView imageView = (ImageView) this.holder.imageView
		.findViewWithTag(imageUrl);
	if (null != imageView) {
	    imageView.setImageDrawable(imageDrawable);
	}
    }

}
