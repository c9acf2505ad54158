/*
 * Callback for one goods image in OrderListAdapter's rows.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * Sets the loaded drawable only if the view still carries the requested URL as its tag, so a late
 * load skips a reused row.
 */
class OrderGoodsImageCallback implements ImageCallback{

	private final ImageView imageView;
	final OrderListAdapter adapter;
	
	OrderGoodsImageCallback(OrderListAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	public void onImageLoaded(Drawable drawable, String imageUrl) {
		// findViewWithTag also matches the view itself. If the row was rebound from a.jpg to
		// b.jpg, the callback for a.jpg gets null.
		ImageView imageView1 = (ImageView) imageView.findViewWithTag(imageUrl);

		if (imageView1 != null) {
			imageView1.setImageDrawable(drawable);
		}
	}
}
