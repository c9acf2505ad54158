/*
 * One-shot timer task that turns off the gallery activity's autoScroll flag; cancelling itself in
 * run stops any repeat schedule.
 */
package com.meldenix.ihelper2.util;

import java.util.TimerTask;

class DhGuideGalleryResetTask extends TimerTask {
    final DhGuideGallery gallery;

    DhGuideGalleryResetTask(DhGuideGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.activity.autoScroll = false;
        this.cancel();
    }
}
