/*
 * Holds the view holder of the row that started a load. When ImageLoader reports the image, the
 * callback checks the row's logo against the URL before setting it.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * Delivers a loaded image to the row that asked for it.
 */
class MyCouponImageCallback implements ImageCallback {

	final MyCouponAdapter adapter;
	/**
	 * The holder may be rebound to another coupon before the callback runs, which is why the tag
	 * is checked.
	 */
	private final CouponViewHolder holder;

	MyCouponImageCallback(MyCouponAdapter myCouponAdapter,
			CouponViewHolder myCardHolder) {
		adapter = myCouponAdapter;
		holder = myCardHolder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// findViewWithTag matches the view itself only while its tag still equals imageUrl. A row
		// rebound to another url gets null and is left alone.
		ImageView image = (ImageView) holder.logo.findViewWithTag(imageUrl);
		if (image != null) {
			image.setImageDrawable(imageDrawable);
		}
	}

}
