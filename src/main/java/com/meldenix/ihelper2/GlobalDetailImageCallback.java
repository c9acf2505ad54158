/*
 * Puts a loaded image into the view inside activity.globalImage that is tagged with the image's
 * URL; if no view carries that tag, the drawable is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class GlobalDetailImageCallback implements ImageCallback {

	
	final GlobalDetailActivity activity;
	
	GlobalDetailImageCallback(GlobalDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		ImageView robotAvatar = (ImageView)activity.globalImage.findViewWithTag(imageUrl);
		if (robotAvatar != null) {
			robotAvatar.setImageDrawable(drawable);
		}
	}
}
