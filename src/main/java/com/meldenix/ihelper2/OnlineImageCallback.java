/*
 * Puts a loaded drawable on whichever view under activity.imageView is tagged with the image URL.
 * The field is read each time the callback fires, so it follows the view the activity holds at
 * that moment. Nothing happens when no view matches.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class OnlineImageCallback implements ImageCallback {

    final BusinessOnlineActivity activity;

    @Override
    public void onImageLoaded(final Drawable drawable, final String imageUrl) {
        ImageView goodsImageView = (ImageView) activity.imageView
                .findViewWithTag(imageUrl);

        if (goodsImageView != null)
            goodsImageView.setImageDrawable(drawable);
    }

    OnlineImageCallback(final BusinessOnlineActivity onlineactivity) {
        super();

        activity = onlineactivity;
    }

}
