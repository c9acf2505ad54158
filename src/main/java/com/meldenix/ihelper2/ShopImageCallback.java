/*
 * Puts a loaded image on the activity's imageIv only while that view still carries the image URL
 * as its tag, so a late result for another URL is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ShopImageCallback implements ImageCallback {
	
	final BusinessOnlineShopDetailActivity activity;
	ShopImageCallback(BusinessOnlineShopDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// findViewWithTag also matches imageIv itself, returning it only when its tag equals
		// imageUrl.
		ImageView imageView = (ImageView) activity.imageIv.findViewWithTag(imageUrl);
		if (imageView != null){
			imageView.setImageDrawable(imageDrawable);
		}
		
	}

}
