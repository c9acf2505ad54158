/*
 * Refreshes a DonghuGalleryAdapter when it receives a message with what 0; other messages are
 * ignored, and any exception during handling is caught and dropped.
 */
package com.meldenix.ihelper2.util;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {

    final DonghuGalleryAdapter adapter;


    GalleryHandler(DonghuGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    adapter.adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        } catch (Exception ex) {

        }

    }
}
