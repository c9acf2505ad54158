/*
 * Puts a loaded image onto the view with a matching tag under the given view. If the tag has since
 * changed to another URL, the lookup finds nothing and the image is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class MainBusinessImageCallback implements ImageCallback {

	private final ImageView imageView;
	final MainActivity activity;

	MainBusinessImageCallback(MainActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public void onImageLoaded(Drawable image, String imageUrl) {
		ImageView results = (ImageView) imageView.findViewWithTag(imageUrl);
		if (results != null) {
			results.setImageDrawable(image);
		}
	}
}
