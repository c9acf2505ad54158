/*
 * Receives images loaded by URL and places each one into the view under activity.imageView whose
 * tag equals that URL.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class PropertyImageCallback implements ImageCallback {
	final PropertyDetailActivity	activity	;
	PropertyImageCallback(PropertyDetailActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView mImageView = (ImageView) activity.imageView.findViewWithTag(imageUrl);
		// If no view carries that tag, the drawable is dropped.
		if (mImageView != null) {  
			mImageView.setImageDrawable(imageDrawable);  
        }  
	}

}
