/*
 * Delivers an asynchronously loaded cover image to the row that requested it.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class AnnounceImageCallback implements ImageCallback {

    private final AnnounceViewHolder holder;

    final AnnounceAdapter adapter;

    AnnounceImageCallback(AnnounceAdapter adapter, AnnounceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    //注意 此方法是用来设置目标对象的图像资源
    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // findViewWithTag matches the image view itself only while its tag still equals this URL;
        // if the row was rebound to another image, the result is null and the drawable is dropped.
        ImageView imageViewByTag = (ImageView) holder.image.findViewWithTag(url);
        if (imageViewByTag != null) {
            imageViewByTag.setImageDrawable(drawable);
        }
    }
}
