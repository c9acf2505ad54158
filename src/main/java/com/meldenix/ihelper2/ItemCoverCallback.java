/*
 * Delivers an image loaded in the background to a row's single goods picture.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ItemCoverCallback implements ImageCallback{

	private final OrderViewHolder holder;
	final OrderListAdapter adapter;
	
	ItemCoverCallback(OrderListAdapter adapter, OrderViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onImageLoaded(Drawable drawable, String imageUrl) {
		// Searches from goodsImage by tag; if the recycled row was retagged with another URL, this
		// is null and the late image is dropped.
		ImageView imageViewByTag = (ImageView) holder.goodsImage.findViewWithTag(imageUrl);

		if (imageViewByTag != null) {
			imageViewByTag.setImageDrawable(drawable);
		}
	}
}
