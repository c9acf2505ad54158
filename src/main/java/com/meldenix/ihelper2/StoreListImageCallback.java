/*
 * Delivers a loaded store image to a list row's ImageView through its StoreViewHolder, applying it
 * only while that view is still tagged with the URL that loaded.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class StoreListImageCallback
    implements ImageCallback
{

    public void onImageLoaded(Drawable imageDrawable, String imageUrl)
    {
        // The lookup is null when the row has since been bound to another store's URL, so the late
        // image is dropped instead of landing on that row.
        ImageView imageViewByTag = (ImageView)holder.imageView.findViewWithTag(imageUrl);
        if(imageViewByTag != null)
            imageViewByTag.setImageDrawable(imageDrawable);
    }

    StoreListImageCallback(StoreListAdapter adapter, StoreViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    final StoreListAdapter adapter;
    private final StoreViewHolder holder;
}
