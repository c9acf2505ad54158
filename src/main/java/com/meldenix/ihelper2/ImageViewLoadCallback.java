/*
 * Applies a downloaded drawable to the given ImageView, or to a child of it, only while that view
 * is still tagged with the URL that finished loading.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ImageViewLoadCallback
    implements ImageCallback
{

    public void onImageLoaded(Drawable imageDrawable, String imageUrl)
    {
        // A null lookup means nothing here is tagged with this URL any more, so the late image is
        // discarded and does not overwrite the current one.
        ImageView imageViewByTag = (ImageView)imageView.findViewWithTag(imageUrl);
        if(imageViewByTag != null)
            imageViewByTag.setImageDrawable(imageDrawable);
    }

    ImageViewLoadCallback(DonghuBusinessActivity activity, ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    final DonghuBusinessActivity activity;
    private final ImageView imageView;
}
