/*
 * Delivers an image loaded in the background to the shop list row whose StoreViewHolder it was
 * created with. The adapter field is kept but not read here.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ShopListImageCallback implements ImageCallback {
	final ShopListAdapter adapter;
	private final StoreViewHolder holder;
	ShopListImageCallback(ShopListAdapter adapter, StoreViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// The view matches only while its own tag still equals imageUrl. An image for a row that
		// has since been rebound is dropped.
		ImageView tag = (ImageView) holder.imageView.findViewWithTag(imageUrl);
		if (tag != null) {
			tag.setImageDrawable(imageDrawable);

		}
	}

}
