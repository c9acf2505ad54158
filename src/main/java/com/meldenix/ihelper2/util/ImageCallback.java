/*
 * Receives a background-loaded image and its URL; the drawable is null if loading failed.
 */
package com.meldenix.ihelper2.util;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
    void onImageLoaded(Drawable drawable, String url);
}
