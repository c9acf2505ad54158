/*
 * Draws the scan overlay on each onDraw from the view's current size. drawViewfinder and
 * drawResultBitmap only switch state and request a redraw.
 */
package com.zijunlin.Zxing.Demo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay over the camera preview: a dimmed border around a centred square frame, which shows
 * the decoded frame once a code is found.
 */
public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x60000000;
	private static final int RESULT_MASK_COLOR = 0xB0000000;
	private static final int FRAME_COLOR = 0xFFFFFFFF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap resultBitmap;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// A centred square with 5/8 of the shorter side. On 480 by 800 the side is 300, and the
		// frame runs from (90, 250) to (390, 550).
		int side = Math.min(width, height) * 5 / 8;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2,
				(width + side) / 2, (height + side) / 2);
		// The shared Paint is left in STROKE style after the outline, so FILL must be set again on
		// every draw.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(resultBitmap != null ? RESULT_MASK_COLOR : MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		if (resultBitmap != null) {
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(FRAME_COLOR);
			canvas.drawRect(frame, paint);
		}
	}

	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}
}
