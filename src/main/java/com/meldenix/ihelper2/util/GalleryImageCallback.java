/*
 * Applies a late-loaded image to the gallery: it searches the adapter's most recently bound image
 * view and its children for the URL tag, and sets the drawable only when a match is found.
 */
package com.meldenix.ihelper2.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class GalleryImageCallback implements ImageCallback {
    final DonghuGalleryAdapter adapter;

    GalleryImageCallback(DonghuGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        ImageView imageViewByTag = (ImageView) adapter.currentImageView.findViewWithTag(imageUrl);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
    }
}
