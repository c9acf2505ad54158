/*
 * When ImageLoader finishes, sets the image only if the holder's image view still carries the
 * requested URL as its tag.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class RecommendGoodsImageCallback implements ImageCallback {
	
	final RecommendGoodsAdapter adapter;

	private final RecommendGoodsViewHolder holder;

	RecommendGoodsImageCallback(RecommendGoodsAdapter recommendAdapter, RecommendGoodsViewHolder paramViewHolder) {
		this.adapter = recommendAdapter;
		this.holder = paramViewHolder;
	}

	@Override
	public void onImageLoaded(Drawable paramDrawable, String paramString) {
		// Returns null once the row has been rebound to another URL, and then nothing changes.
		ImageView localImageView = (ImageView) this.holder.image
				.findViewWithTag(paramString);
		if (localImageView != null) {
			localImageView.setImageDrawable(paramDrawable);
		}
	}
}
