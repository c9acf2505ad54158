/*
 * Loads images on one background thread. addRequest puts a request into an unbounded queue,
 * ImageLoaderThread takes requests one at a time and calls load, and load reports each result
 * through ImageResultRunnable on the main looper. The queue and listener are package-visible so
 * that the thread and the runnable can reach them. A request loaded while cacheDir is unset
 * bypasses the cache entirely. Requests added before start wait in the queue.
 */
package com.zenbevio.secure.custom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 后台线程依次加载图片：可缓存的请求先读缓存目录下以 MD5 命名的文件，没有再下载并写入缓存。
 * 结果在主线程交给 ImageLoadListener。
 */
public class ImageLoader {

	final LinkedBlockingQueue<ImageRequest> queue = new LinkedBlockingQueue<ImageRequest>();
	private final Handler mainHandler;
	ImageLoadListener listener;
	private String cacheDir;
	private Thread worker;

	public ImageLoader(Context context) {
		// Results are always posted to the main looper, whichever thread created the loader.
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	public void setListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	public void setCacheDir(String cacheDir) {
		this.cacheDir = cacheDir;
		// mkdirs failures are ignored; a missing directory then makes cache reads miss and cache
		// writes fail silently.
		new File(cacheDir).mkdirs();
	}

	public synchronized void start() {
		// Repeated calls are ignored, so each loader has at most one worker thread.
		if (worker != null) {
			return;
		}
		worker = new ImageLoaderThread(this);
		// A daemon thread does not keep the process alive; it blocks on the queue while idle.
		worker.setDaemon(true);
		worker.start();
	}

	public void addRequest(ImageRequest request) {
		// offer never fails on an unbounded queue, so every request is accepted.
		queue.offer(request);
	}

	/**
	 * Runs on the worker thread.
	 */
	void load(ImageRequest request) {
		File cacheFile = null;
		// The cache is used only when the request allows it, a directory is set and the checksum
		// is non-blank. The checksum is also the file name, so a changed checksum forces a fresh
		// download.
		if (request.isCacheable() && cacheDir != null && !CryptoUtil.isEmpty(request.getMd5())) {
			cacheFile = new File(cacheDir, request.getMd5());
			if (cacheFile.exists()) {
				request.bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
			}
		}
		// Reached on a cache miss, when a cached file fails to decode, or for requests that skip
		// the cache; a request without a URL ends as a failure.
		if (request.bitmap == null && !CryptoUtil.isEmpty(request.getUrl())) {
			request.bitmap = download(request.getUrl());
			if (request.bitmap != null && cacheFile != null) {
				try {
					FileOutputStream out = new FileOutputStream(cacheFile);
					// PNG is lossless, so the quality argument is ignored and the cached file
					// decodes to the same pixels.
					request.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} catch (Exception e) {
				}
			}
		}
		// Posted for success and failure alike, so the listener hears about every request once.
		mainHandler.post(new ImageResultRunnable(this, request));
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The 15-second limits on connecting and reading bound how long one slow image can
			// stall the queue.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any network or decode error yields null, which the listener receives as a failure.
			return null;
		} finally {
			if (conn != null) {
				// Disconnect runs on every path, including errors.
				conn.disconnect();
			}
		}
	}
}
