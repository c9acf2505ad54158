package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class BusinessImageCallback2 implements ImageCallback {
    final BusinessAdapter adapter;
    private final BusinessViewHolder2 holder;
    BusinessImageCallback2(BusinessAdapter constructor,BusinessViewHolder2 holder) {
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
