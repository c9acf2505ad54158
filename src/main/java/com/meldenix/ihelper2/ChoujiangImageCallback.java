/*
 * Delivers an image loaded later to a ChoujiangAdapter row, but only while that row's ImageView
 * still carries the image URL as its tag.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ChoujiangImageCallback implements ImageCallback{
	final ChoujiangAdapter adapter;
	private final ChoujiangViewHolder holder;
	
	ChoujiangImageCallback(ChoujiangAdapter adapter, ChoujiangViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// findViewWithTag also checks the view itself, so it returns the ImageView only while its
		// tag equals imageUrl; after the row is recycled it returns null and the image is dropped.
		ImageView imageView = (ImageView) holder.image
				.findViewWithTag(imageUrl);
		if (imageView != null){
			imageView.setImageDrawable(imageDrawable);
		}
		
	}

}
