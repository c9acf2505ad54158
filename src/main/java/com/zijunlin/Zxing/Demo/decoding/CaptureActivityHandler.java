/*
 * Runs the scan loop for the capture screen on the main thread. The constructor configures one
 * shared reader, resets the viewfinder and requests the first frame. Each frame is decoded by a
 * new DecodeThread, whose outcome returns as a message. A failure requests another frame 500 ms
 * later, so only one decode thread runs at a time. A success goes to the activity, and no further
 * frame is requested here.
 */
package com.zijunlin.Zxing.Demo.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.meldenix.ihelper2.CaptureActivity;
import com.zijunlin.Zxing.Demo.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Drives scanning for CaptureActivity: each preview frame is decoded on a DecodeThread; a
 * decoded code goes to activity.handleDecode, a frame without one is retried after a delay,
 * until quit().
 */
public final class CaptureActivityHandler extends Handler {

	static final int DECODE_SUCCEEDED = 1;
	static final int DECODE_FAILED = 2;
	static final int RESTART_DECODE = 3;
	private static final long RETRY_DELAY_MS = 500;

	private final CaptureActivity activity;
	private final MultiFormatReader reader;
	private boolean running = true;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// Hints are added only when given. Without POSSIBLE_FORMATS the reader tries every format
		// it supports.
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader = new MultiFormatReader();
		reader.setHints(hints);
		activity.drawViewfinder();
		requestDecode();
	}

	private void requestDecode() {
		new DecodeThread(this, reader, CameraManager.get().requestFrame()).start();
	}

	@Override
	public void handleMessage(Message message) {
		// Messages arriving after quit are dropped here, including the result of a decode thread
		// still running.
		if (!running) {
			return;
		}
		if (message.what == DECODE_SUCCEEDED) {
			DecodeThread decoded = (DecodeThread) message.obj;
			activity.handleDecode(decoded.result, decoded.frame);
		} else if (message.what == DECODE_FAILED) {
			sendEmptyMessageDelayed(RESTART_DECODE, RETRY_DELAY_MS);
		} else if (message.what == RESTART_DECODE) {
			requestDecode();
		}
	}

	public void quit() {
		running = false;
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(RESTART_DECODE);
	}
}
