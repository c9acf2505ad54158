/*
 * Describes one image to load. Subclasses supply the URL, the checksum that names the cache file
 * and whether caching is allowed; ImageLoader fills bitmap, or leaves it null on failure.
 */
package com.zenbevio.secure.custom.util;

import android.graphics.Bitmap;

/** ImageLoader 的一个请求，加载完成后 bitmap 填入结果 */
public abstract class ImageRequest {

	/**
	 * Written on the worker thread before the result is posted, then read on the main thread.
	 */
	public Bitmap bitmap;

	/** 是否写入本地缓存（文件名为 getMd5()） */
	public abstract boolean isCacheable();

	public abstract String getUrl();

	public abstract String getMd5();
}
