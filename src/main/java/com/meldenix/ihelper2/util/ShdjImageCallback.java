/*
 * Applies a late-loaded image to a row of DonghuShdjAdapter only if the holder's image view still
 * carries that URL as its tag; a recycled row rebound to another item keeps its own picture.
 */
package com.meldenix.ihelper2.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ShdjImageCallback implements ImageCallback {
    final DonghuShdjAdapter adapter;
    private final ShdjViewHolder holder;

    ShdjImageCallback(DonghuShdjAdapter adapter, ShdjViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        ImageView imageViewByTag = (ImageView) holder.image
                .findViewWithTag(imageUrl);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
    }
}
