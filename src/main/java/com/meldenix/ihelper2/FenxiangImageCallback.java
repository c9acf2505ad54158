/*
 * Puts a loaded image into the view inside activity.iosCodeImage that is tagged with the image's
 * URL; if no view carries that tag, the drawable is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class FenxiangImageCallback implements ImageCallback {

	
	final FenxiangActivity activity;
	
	FenxiangImageCallback(FenxiangActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		ImageView robotAvatar = (ImageView)activity.iosCodeImage.findViewWithTag(imageUrl);
		if (robotAvatar != null) {
			robotAvatar.setImageDrawable(drawable);
		}
	}
}
