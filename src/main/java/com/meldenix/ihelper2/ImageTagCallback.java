/*
 * Applies a loaded image to a row's icon only if that icon still shows the same URL.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class ImageTagCallback implements ImageCallback {
    final DetailAdapter adapter;
    private final ShopItemHolder holder;

    ImageTagCallback(DetailAdapter adapter, ShopItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        // findViewWithTag on an ImageView checks the view's own tag, so a row rebound to another
        // URL yields null and the late image is dropped.
        ImageView imageCategory = (ImageView) holder.iconImage.findViewWithTag(imageUrl);
        if (imageCategory != null) {
            imageCategory.setImageDrawable(imageDrawable);
        }
    }
}
