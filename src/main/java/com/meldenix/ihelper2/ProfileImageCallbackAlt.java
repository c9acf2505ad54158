/*
 * Sets a loaded drawable on the view under itemImageView whose tag equals the image URL, doing
 * nothing when no such view is found.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ProfileImageCallbackAlt implements ImageCallback {
    final WenjuanActivity activity;

    ProfileImageCallbackAlt(WenjuanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        // A missing match leaves every view unchanged.
        ImageView imageViewByTag = (ImageView) activity.itemImageView.findViewWithTag(imageUrl);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
    }
}
