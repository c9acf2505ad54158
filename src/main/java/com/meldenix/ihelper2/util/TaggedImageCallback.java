/*
 * Puts a loaded image into the view whose tag matches the image's URL, searching from the stored
 * view downward.
 */
package com.meldenix.ihelper2.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class TaggedImageCallback implements ImageCallback {
	final SlideShowView slideShow;
	private final ImageView imageView;
	
	TaggedImageCallback(SlideShowView slideShowView, ImageView imageView){
		slideShow = slideShowView;
		this.imageView = imageView;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String url){
		// If the view was re-tagged for another URL in the meantime, no match is found and the
		// image is dropped.
		ImageView imageView = (ImageView)this.imageView.findViewWithTag(url);
		if(imageView != null){
			imageView.setImageDrawable(drawable);
		}
	}
}
