/*
 * One-shot timer task that clears autoScroll on the gallery's main activity; cancel stops any
 * repeat schedule.
 */
package com.meldenix.ihelper2.util;

import java.util.TimerTask;

class GuideGalleryResetTask extends TimerTask {
    final GuideGallery gallery;


    GuideGalleryResetTask(GuideGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.mainActivity.autoScroll = false;
        this.cancel();
    }
}
