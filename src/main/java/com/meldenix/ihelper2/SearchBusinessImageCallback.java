/*
 * Delivers an image loaded in the background to a search result row. Each callback keeps the
 * SearchBusinessViewHolder of the row that asked for the image, and onImageLoaded hands the
 * drawable only to that row's image view.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class SearchBusinessImageCallback implements ImageCallback {
    final BusinessAdapter adapter;
    private final SearchBusinessViewHolder holder;
    /**
     * The first parameter is the owning adapter. It is stored but not read here.
     */
    SearchBusinessImageCallback(BusinessAdapter constructor,SearchBusinessViewHolder holder) {
        this.adapter = constructor;
        this.holder=holder;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        // findViewWithTag returns the image view only while its tag still equals imageUrl. A row
        // recycled for another shop is therefore left alone.
        ImageView imageViewByTag = (ImageView) holder.image.findViewWithTag(imageUrl);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(imageDrawable);
        }
    }
}
