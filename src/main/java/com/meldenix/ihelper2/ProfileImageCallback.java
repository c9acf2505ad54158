/*
 * Sets a downloaded image on whichever view under the activity's itemImageView carries the image
 * URL as its tag.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * 问卷图像下载后的处理
 */
class ProfileImageCallback implements ImageCallback {
    final WenjuanActivity activity;

    ProfileImageCallback(WenjuanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        // findViewWithTag compares the tag with equals; when no view carries this URL, the
        // drawable is discarded.
        ImageView imageViewByTag = (ImageView) activity.itemImageView.findViewWithTag(imageUrl);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
    }
}
