/*
 * Places a downloaded cover image on the view under the activity's coverImageView whose tag equals
 * the given id, reaching the activity through the SurveyHandler that created it.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * 视图图像下载后的绑定处理
 */
class SurveyImageCallback implements ImageCallback {
	final SurveyHandler handler;
	
	SurveyImageCallback(SurveyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageId) {
		// A null result means no view carries that tag, and the image is dropped.
		ImageView imageViewByTag = (ImageView) handler.activity.coverImageView.findViewWithTag(imageId);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
	}
}
