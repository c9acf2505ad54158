/*
 * Delivers one finished request to the loader's current listener on the main thread, choosing
 * success or failure by whether a bitmap was loaded.
 */
package com.zenbevio.secure.custom.util;

/** 在主线程把一个请求的加载结果交给 ImageLoadListener */
class ImageResultRunnable implements Runnable {
	final ImageLoader loader;
	private final ImageRequest request;

	ImageResultRunnable(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public void run() {
		// The listener is read at delivery time, so one set after the request was queued still
		// receives it; with none set, the result is dropped.
		if (loader.listener == null) {
			return;
		}
		if (request.bitmap != null) {
			loader.listener.onLoaded(request);
		} else {
			loader.listener.onFailed(request);
		}
	}
}
