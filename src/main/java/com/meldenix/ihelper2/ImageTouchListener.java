/*
 * Lets the user pan and pinch-zoom the subway image by rewriting its image matrix on every touch
 * event. A first finger starts a drag, and a second finger more than 10 px away switches to zoom.
 * Each move rebuilds the matrix from the copy saved when the gesture began, plus the total offset
 * or scale since then. Lifting any finger ends the gesture.
 */
package com.meldenix.ihelper2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

final class ImageTouchListener implements View.OnTouchListener {
	final SubwayActivity activity;

	// 拖拉图片
	private Matrix matrix = new Matrix();
	/**
	 * Holds the image matrix as it was at gesture start, so each move applies the whole change
	 * since then and deltas do not pile up.
	 */
	private Matrix savedMatrix = new Matrix();

	private int mode = NONE;
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private PointF startPoint = new PointF();
	private float startSpacing;
	private PointF midPoint;

	ImageTouchListener(SubwayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:// 第一个手指按下事件
			mode = DRAG;
			savedMatrix.set(activity.subwayImage.getImageMatrix());
			startPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // 检测第二只手指
			startSpacing = spacing(event);
			// Fingers 10 px apart or closer start no zoom, so a drag goes on.
			if (startSpacing > 10f) {
				mode = ZOOM;
				midPoint = midPoint(event);
				savedMatrix.set(activity.subwayImage.getImageMatrix());
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE: // 移动事件
			if (mode == DRAG) { // 拖动事件
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				matrix.set(savedMatrix);
				// 在已有的matrix上进行变换，得到新的Matrix
				matrix.postTranslate(dx, dy);
			} else if (mode == ZOOM) { // 放大事件
				float newDist = spacing(event);
				if (newDist > 10f) {
					// For example, fingers that start 100 px apart and are now 150 px apart give a
					// scale of 1.5 about the midpoint recorded at the second touch.
					float scale = newDist / startSpacing;
					matrix.set(savedMatrix);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		// The matrix is applied on every event, so a down or up re-applies the last computed
		// transform; before any gesture it is the identity.
		activity.subwayImage.setImageMatrix(matrix);
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return FloatMath.sqrt(x * x + y * y);
	}

	private PointF midPoint(MotionEvent event) {
		float x = (event.getX(1) + event.getX(0)) / 2;
		float y = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(x, y);
	}

}
