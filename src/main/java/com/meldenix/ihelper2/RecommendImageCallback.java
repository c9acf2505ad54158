/*
 * Delivers a loaded image to a recommended row. The image is set only while the row's view is
 * still tagged with that URL, since findViewWithTag on a plain ImageView matches only the view
 * itself.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class RecommendImageCallback implements ImageCallback {
	final RecommendAdapter adapter;
	private final RecommendViewHolder holder;

	RecommendImageCallback(RecommendAdapter adapter, RecommendViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView imageView = (ImageView) this.holder.image
				.findViewWithTag(imageUrl);
		if (imageView != null)
			imageView.setImageDrawable(imageDrawable);
	}
}
