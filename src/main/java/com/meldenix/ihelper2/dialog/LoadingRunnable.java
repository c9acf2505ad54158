package com.meldenix.ihelper2.dialog;

/**
 * Loop body started on a background thread by LoadingToast.showLoop.
 */
class LoadingRunnable implements Runnable {
    final LoadingToast toast;
	LoadingRunnable(LoadingToast toast) {
		this.toast = toast;
	}
	@Override
	public void run() {
        // Keep re-showing this toast, once per short toast duration, until it is dismissed or a
        // new loading toast replaces it
        while(LoadingToast.running && LoadingToast.toast == toast) {
            toast.show();
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                return;
            }
        }
	}
}
