/*
 * Receives a loaded image and puts it into the RecommendDialog image view whose tag equals that
 * image's URL. The view is looked up by tag, so if the tag changed before loading finished, no
 * image is set.
 */
package com.meldenix.ihelper2.dialog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class RecommendImageCallback implements ImageCallback {
    final RecommendDialog recommendDialog;

    RecommendImageCallback(RecommendDialog recommendDialog) {
        this.recommendDialog = recommendDialog;
    }

    @Override // com.meldenix.ihelper2.util.ImageCallback
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        ImageView imageView = (ImageView) this.recommendDialog.imageView.findViewWithTag(imageUrl);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
