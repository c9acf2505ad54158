/*
 * Delivers a loaded image to its ImageCallback on the thread owning this handler's Looper;
 * ImageLoadThread posts the Drawable, possibly null, as message.obj, and the URL comes from
 * construction.
 */
package com.meldenix.ihelper2.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class DrawableHandler extends Handler {
    final ImageLoader outer;

    private final String url;
    private final ImageCallback callback;

    DrawableHandler(
            ImageLoader outer,
            ImageCallback callback,
            String url) {
        this.outer = outer;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void handleMessage(Message message) {
        callback.onImageLoaded((Drawable) message.obj, url);
    }
}
