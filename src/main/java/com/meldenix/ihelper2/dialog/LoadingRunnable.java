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
        // Keep re-showing the shared toast until it is dismissed
        while(LoadingToast.running) {
            LoadingToast.showing = true;
            LoadingToast.toast.show();
        }
	}
}
