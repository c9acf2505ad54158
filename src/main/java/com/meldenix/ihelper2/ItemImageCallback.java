/*
 * Receives a finished image load and applies it to the held ImageView, or to a descendant of it,
 * whose tag equals the loaded URL.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ItemImageCallback implements ImageCallback {

    final BusinessOnlineActivity activity;

    private final ImageView imageView;

    @Override
    public void onImageLoaded(final Drawable drawable, final String imageUrl) {
        ImageView goodsImageView = (ImageView) imageView
                .findViewWithTag(imageUrl);

        // A null lookup means no view carries imageUrl as its tag any more, so the drawable is
        // discarded without error.
        if (goodsImageView != null)
            goodsImageView.setImageDrawable(drawable);
    }

    ItemImageCallback(final BusinessOnlineActivity businessonlineactivity, final ImageView imageview) {
        super();
        this.activity = businessonlineactivity;
        this.imageView = imageview;
    }

}
