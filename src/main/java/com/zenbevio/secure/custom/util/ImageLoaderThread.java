/*
 * Runs the ImageLoader worker loop, taking queued requests one at a time until the thread is
 * interrupted.
 */
package com.zenbevio.secure.custom.util;

/** ImageLoader 的后台线程：依次取出请求并加载 */
class ImageLoaderThread extends Thread {
	final ImageLoader loader;

	ImageLoaderThread(ImageLoader loader) {
		super("ll-image-loader");
		this.loader = loader;
	}

	@Override
	public void run() {
		while (true) {
			ImageRequest request;
			try {
				// Blocks while the queue is empty.
				request = loader.queue.take();
			} catch (InterruptedException e) {
				// Interruption is the only way out of the loop; requests still in the queue are
				// left unprocessed.
				return;
			}
			loader.load(request);
		}
	}
}
