// Stand-in for the QR scanner's camera driver (a device that can't be had here): no camera is
// opened; while the driver is open, the preview frame it hands on is the one set with setFrame
// (null: nothing in view).
package com.zijunlin.Zxing.Demo.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private static CameraManager cameraManager;

	private static Bitmap frame;

	private boolean open;

	private CameraManager() {
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** The picture the camera sees from now on. */
	public static void setFrame(Bitmap picture) {
		frame = picture;
	}

	/**
	 * Only marks the driver open here, unlike ZXing's CameraManager, which opens the hardware
	 * camera and throws IOException when it cannot.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public void closeDriver() {
		open = false;
	}

	/** The current preview frame, or null when the driver is closed or nothing is in view. */
	public Bitmap requestFrame() {
		return open ? frame : null;
	}
}
