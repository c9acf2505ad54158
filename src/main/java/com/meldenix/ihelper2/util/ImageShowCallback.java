/*
 * Sets a late-loaded image on the stored image view, or a child of it, only if that view still
 * carries the image's URL as its tag, so a view rebound to another URL is left alone.
 */
package com.meldenix.ihelper2.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageShowCallback implements ImageCallback {
    final ImageShowView view;
    private final ImageView imageView;


    ImageShowCallback(
            ImageShowView view,
            ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        ImageView imageViewByTag = (ImageView) imageView.findViewWithTag(imageUrl);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
    }
}
