/*
 * Applies a loaded coupon image to the activity's couponImageIv only while that view's tag still
 * equals the loaded URL. Otherwise findViewWithTag returns null and the image is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class CouponImageCallback implements ImageCallback {
    final CouponActivity activity;

    CouponImageCallback(CouponActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
	ImageView imageView = (ImageView) this.activity.couponImageIv
		.findViewWithTag(imageUrl);
	if (null != imageView) {
	    imageView.setImageDrawable(imageDrawable);
	}
    }
}
