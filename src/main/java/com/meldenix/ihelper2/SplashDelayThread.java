package com.meldenix.ihelper2;

class SplashDelayThread
        extends Thread {
    final MainActivity activity;

    SplashDelayThread(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Waits 1.5 s, then slides stickyLayout's header from 150 px collapsed to fully open over 2 s
     * and sets isLoaded, which ends the loop. An interrupt restarts the wait.
     */
    public void run() {
        while (true) {
            if (activity.isLoaded) {
                return;
            }
            try {
                sleep(1500L);
                activity.stickyLayout.smoothScrollTo(150, 0, 2000L);
                activity.isLoaded = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
