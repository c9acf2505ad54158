/*
 * Decodes one frame off the main thread. The handler then reads the frame and result fields from
 * the posted thread object.
 */
package com.zijunlin.Zxing.Demo.decoding;

import android.graphics.Bitmap;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes one preview frame with zxing and posts itself to the handler: DECODE_SUCCEEDED with
 * result set, or DECODE_FAILED when there is no frame or no readable code in it.
 */
class DecodeThread extends Thread {

	final CaptureActivityHandler handler;
	private final MultiFormatReader reader;
	final Bitmap frame;
	Result result;

	DecodeThread(CaptureActivityHandler handler, MultiFormatReader reader, Bitmap frame) {
		this.handler = handler;
		this.reader = reader;
		this.frame = frame;
	}

	@Override
	public void run() {
		if (frame != null) {
			int width = frame.getWidth();
			int height = frame.getHeight();
			// One int per pixel, read row by row with stride width. A 640 by 480 frame gives
			// 307200 entries.
			int[] pixels = new int[width * height];
			frame.getPixels(pixels, 0, width, 0, 0, width, height);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)));
			try {
				result = reader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				result = null;
			} finally {
				// Every decode thread shares this reader, so it is reset after each attempt,
				// whether the attempt succeeded or not.
				reader.reset();
			}
		}
		Message message = Message.obtain(handler,
				result != null ? CaptureActivityHandler.DECODE_SUCCEEDED
						: CaptureActivityHandler.DECODE_FAILED, this);
		message.sendToTarget();
	}
}
