package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class RecommendImageCallback2 implements ImageCallback {
	
	final RecommendAdapter2 adapter;

	private final RecommendViewHolder2 holder;

	RecommendImageCallback2(RecommendAdapter2 recommendAdapter, RecommendViewHolder2 paramViewHolder) {
		this.adapter = recommendAdapter;
		this.holder = paramViewHolder;
	}

	@Override
	public void onImageLoaded(Drawable paramDrawable, String paramString) {
		ImageView localImageView = (ImageView) this.holder.image
				.findViewWithTag(paramString);
		if (localImageView != null) {
			localImageView.setImageDrawable(paramDrawable);
		}
	}
}
