/*
 * Delivers an image loaded in the background to the second store slot of DonghuShdjListActivity.
 * For the image to appear, the activity must tag that slot with the same URL before requesting the
 * load.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * Sets the drawable only if itemImage2, or a view below it, still carries this URL as its tag.
 * Otherwise the loaded image is dropped.
 */
class ShdjListSecondStoreImageCallback implements ImageCallback {
	
	final DonghuShdjListActivity activity;

	ShdjListSecondStoreImageCallback(DonghuShdjListActivity activity) {
		this.activity = activity;
	}
	
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView imageView = (ImageView) activity.itemImage2.findViewWithTag(imageUrl);
		if (imageView != null) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
