/*
 * Loads one image off the calling thread, stores it in the owning ImageLoader's cache and posts it
 * to the given handler, which passes it on to the callback.
 */
package com.meldenix.ihelper2.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.SoftReference;

class ImageLoadThread extends Thread {
    final ImageLoader outer;

    private final String url;
    private final Handler handler;

    ImageLoadThread(
            ImageLoader outer,
            final String url,
            final Handler handler) {
        this.outer = outer;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Drawable drawable = null;
        try {
            // On IOException the drawable stays null and is still cached and posted.
            drawable = ImageLoader.loadDrawable(url);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A SoftReference lets the garbage collector reclaim the image when memory runs low.
        outer.cache.put(url, new SoftReference<>(drawable));

        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
    }
}
