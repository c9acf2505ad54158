/*
 * On any message, moves the view's ViewPager to the view's current position field, whatever the
 * message holds.
 */
package com.meldenix.ihelper2.util;

import android.os.Handler;
import android.os.Message;

class ImageShowHandler extends Handler {

    final ImageShowView view;

    ImageShowHandler(ImageShowView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        view.viewPager.setCurrentItem(view.position);
    }
}
