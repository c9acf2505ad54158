/*
 * Sets a loaded drawable on the held ImageView only when that view, or a descendant, still has the
 * image URL as its tag. A view whose tag has moved to another URL keeps its current image, and the
 * late drawable is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ImageViewCallback implements ImageCallback {

    private final ImageView imageView;

    final BusinessOnlineActivity activity;

    @Override
    public void onImageLoaded(final Drawable drawable, final String imageUrl) {
        ImageView goodsImageView = (ImageView) imageView
                .findViewWithTag(imageUrl);
        if (goodsImageView != null)
            goodsImageView.setImageDrawable(drawable);
    }

    ImageViewCallback(
            final BusinessOnlineActivity activity,
            final ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

}
