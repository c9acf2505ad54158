/*
 * Background loop that runs every 1.5 seconds until activity.closed is set. When
 * activity.autoScroll is false it wakes the banner auto-scroll task, then sets autoScroll back to
 * true.
 */
package com.meldenix.ihelper2;

class ShdjFlagThread extends Thread {
    final DonghuShdjActivity activity;

    ShdjFlagThread(DonghuShdjActivity donghuShdjActivity) {
        super();
        activity = donghuShdjActivity;
    }

    public void run() {
        for (;;) {
            if (activity.closed)
                break;
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // notifyAll requires holding this monitor, otherwise it throws
            // IllegalMonitorStateException. running is set first so the woken task can leave its
            // wait loop.
            synchronized(activity.scrollTask){
                if(!activity.autoScroll){
                    activity.scrollTask.running=true;
                    activity.scrollTask.notifyAll();
                }
            }
            activity.autoScroll=true;

        }
    }
}
