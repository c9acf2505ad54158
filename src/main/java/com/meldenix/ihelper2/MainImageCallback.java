package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * Image-loader callback that finds the view in galleryImage whose tag equals the image's tag and
 * sets the drawable on it as an ImageView.
 */
class MainImageCallback
		implements ImageCallback {
	final MainActivity activity;

	MainImageCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String tag) {
		View view = activity.galleryImage
				.findViewWithTag(tag);
		// When no view carries that tag, the drawable is dropped.
		if (view != null) {
			((ImageView) view).setImageDrawable(drawable);
		}
	}
}
