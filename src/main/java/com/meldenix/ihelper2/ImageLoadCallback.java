/*
 * Delivers an asynchronously loaded image to an ImageView only if that view's tag still equals the
 * image URL. For a plain ImageView, findViewWithTag matches only the view itself, so a view since
 * reused for another URL is left unchanged.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ImageLoadCallback implements ImageCallback {
	
	final DonghuYaoyiyaoActivity activity;
	private final ImageView imageView;
	
	ImageLoadCallback(DonghuYaoyiyaoActivity activity, ImageView imageView) {
		super();
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Drawable d, String url) {
		ImageView imageViewByTag = (ImageView) imageView.findViewWithTag(url);
		if (imageViewByTag != null) {
			imageViewByTag.setImageDrawable(d);
		}
	}

}
