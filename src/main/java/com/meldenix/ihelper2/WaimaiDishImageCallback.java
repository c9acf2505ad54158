/*
 * Delivers an image loaded in the background to the dish row whose GoodsViewHolder it was created
 * with. That row's image view must carry the image URL as its tag before the load starts, or the
 * image is never shown.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class WaimaiDishImageCallback implements ImageCallback {
	final WaimaiDishAdapter adapter;
	private final GoodsViewHolder holder;

	WaimaiDishImageCallback(WaimaiDishAdapter adapter, GoodsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// Searches from the holder's image view by URL tag; if the row was rebound to another URL,
		// nothing matches and the image is dropped.
		ImageView imageViewByTag = (ImageView) holder.imageView
				.findViewWithTag(imageUrl);
		if (imageViewByTag != null) {
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}
}
