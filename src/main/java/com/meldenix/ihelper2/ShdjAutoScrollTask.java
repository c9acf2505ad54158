/*
 * Timer step for the banner auto-scroll. Each run first blocks on this object's monitor until
 * running is true. It then reads the gallery's selected position, adds one, and posts the result
 * as "pos" with what = 1 to activity.timerHandler so the UI thread moves to the next image.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

public class ShdjAutoScrollTask extends TimerTask {
    final DonghuShdjActivity activity;

    public ShdjAutoScrollTask(DonghuShdjActivity donghuShdjActivity) {
        running = true;
        activity = donghuShdjActivity;
    }

    public void run() {
        // wait() releases the monitor until another thread calls notifyAll on this object, as
        // ShdjFlagThread does on activity.scrollTask. An interrupt only clears the flag, and the
        // loop waits again.
        synchronized (this) {
            do {
                if (running)
                    break;
                try {
                    Thread.sleep(100L);
                    wait();
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            } while (true);
        }
        try {
            Message message = null;
            Bundle bundle = null;
            activity.spareCount = activity.gallery.getSelectedItemPosition();
            // For example, selected position 4 is sent as 5, and spareCount keeps that value on
            // the activity.
            activity.spareCount++;
            message = Message.obtain();
            bundle = new Bundle();
            bundle.putInt("pos", activity.spareCount);
            message.setData(bundle);
            message.what = 1;
            activity.timerHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is volatile so a write from another thread is seen by the loop. It starts true, so
     * a run only blocks once it has been set false.
     */
    public volatile boolean running;

}
