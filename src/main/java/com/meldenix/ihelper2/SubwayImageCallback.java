/*
 * Matches the finished image to a view by its URL tag under activity.subwayImage. If no view has
 * that tag, the drawable is dropped and the dialog stays open.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * 地铁图加载完成后显示图片并关闭加载框
 */
class SubwayImageCallback implements ImageCallback {
	final SubwayActivity activity;

	SubwayImageCallback(SubwayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView subway = (ImageView) activity.subwayImage
				.findViewWithTag(imageUrl);
		if (subway != null) {
			subway.setImageDrawable(imageDrawable);
			activity.dismissDialog();
		}
	}

}
