/*
 * Delivers an asynchronously loaded image to a business row, matching the row by its tag so that a
 * row recycled for another URL drops the stale drawable.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class BusinessImageCallback implements ImageCallback {
	final BusinessListAdapter adapter;

	BusinessImageCallback(final BusinessListAdapter adapter,final BusinessViewHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	private final BusinessViewHolder holder;
	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// findViewWithTag also checks the view itself, so this finds holder.image only while its
		// tag still equals imageUrl.
		ImageView imageViewByTag = (ImageView) holder.image.findViewWithTag(imageUrl);
		if (imageViewByTag != null) {
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}
}
