/*
 * Puts a loaded image into a row only if that row's image view still carries the URL it was loaded
 * for. This keeps a reused row from receiving an image meant for another dish.
 */
package com.meldenix.ihelper2.dialog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class DishesImageCallback implements ImageCallback {
    final DishesAdapter adapter;
    private final DishesViewHolder holder;
	DishesImageCallback(DishesAdapter adapter,DishesViewHolder holder) {
		this.adapter=adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// Called on the image view itself, findViewWithTag returns null once its tag has changed
		// to another URL.
		ImageView imageView = (ImageView) holder.image.findViewWithTag(imageUrl);
	    if (imageView != null) {
	    	imageView.setImageDrawable(imageDrawable);
	    }
	}
}
