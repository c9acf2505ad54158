/*
 * Declares the success and failure callbacks that ImageLoader posts on the main thread for each
 * finished request.
 */
package com.zenbevio.secure.custom.util;

/** 图片加载结果，在主线程回调 */
public interface ImageLoadListener {

	public void onLoaded(ImageRequest request);

	public void onFailed(ImageRequest request);
}
