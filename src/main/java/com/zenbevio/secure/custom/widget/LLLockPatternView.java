/*
 * Draws a 3 by 3 pattern grid and records the cells the finger crosses. Touch events feed hitCell
 * and addCell to build an ordered cell list. onDraw renders the circles, the connecting lines and
 * a trailing line to the finger. On finger-up the list becomes a digit string passed to the
 * listener. Cells are numbered 0 to 8 row by row, in a square sized by the shorter side and
 * anchored at the top-left.
 */
package com.zenbevio.secure.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码。手指抬起时把经过的格子（0-8）按顺序连成字符串交给 OnPatternListener。
 */
public class LLLockPatternView extends View {

	/** Correct 正常显示，Wrong 显示为错误（红色） */
	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternDetected(String pattern);
	}

	/**
	 * Ordered cell numbers with no duplicates; cleared on each new touch-down.
	 */
	private final List<Integer> pattern = new ArrayList<Integer>();
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reset to Correct on touch-down and by clearPattern, so a Wrong display lasts until the next
	 * attempt.
	 */
	private DisplayMode displayMode = DisplayMode.Correct;
	private OnPatternListener listener;
	private float touchX, touchY;
	/**
	 * True only between touch-down and finger-up; it enables the trailing line to the finger.
	 */
	private boolean drawing;

	public LLLockPatternView(Context context) {
		super(context);
		init();
	}

	public LLLockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(4);
		linePaint.setStrokeWidth(8);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		drawing = false;
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private float cellSize() {
		// Example: a 300 by 450 view gives 100-pixel cells, so the grid fills the top 300 pixels.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int cell) {
		// The column is cell % 3 and the row is cell / 3. With 100-pixel cells, cell 5 is column
		// 2, row 1, centered at 250, 150.
		return (cell % 3 + 0.5f) * cellSize();
	}

	private float centerY(int cell) {
		return (cell / 3 + 0.5f) * cellSize();
	}

	/** 落在某格圆内时返回格号，否则 -1 */
	private int hitCell(float x, float y) {
		float size = cellSize();
		// Before layout the size is 0, so no cell can be hit.
		if (size <= 0) {
			return -1;
		}
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i);
			float dy = y - centerY(i);
			// The hit radius is a third of the cell, larger than the drawn radius of a quarter, so
			// touches just outside a circle still count. With 100-pixel cells, any touch within
			// about 33 pixels of a center selects that cell.
			if (dx * dx + dy * dy <= (size / 3) * (size / 3)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view ignores touches and returns false so that the event passes on.
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pattern.clear();
			displayMode = DisplayMode.Correct;
			// A new attempt discards the previous pattern and its error display.
			drawing = true;
			addCell(hitCell(touchX, touchY));
			break;
		case MotionEvent.ACTION_MOVE:
			// Only cells the finger actually enters are added, so a stroke passing between two
			// cells skips the cell in the middle.
			addCell(hitCell(touchX, touchY));
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			// A finger-up that touched no cell reports nothing. The pattern stays on screen until
			// the next touch or clearPattern.
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternDetected(getPatternString());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			break;
		}
		invalidate();
		return true;
	}

	private void addCell(int cell) {
		// Misses (-1) and already visited cells are ignored, so each cell appears at most once.
		if (cell >= 0 && !pattern.contains(cell)) {
			pattern.add(cell);
		}
	}

	public String getPatternString() {
		StringBuilder sb = new StringBuilder();
		for (int cell : pattern) {
			// Example: cells 0, 1, 2 and 5 give "0125".
			sb.append(cell);
		}
		return sb.toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Visited cells and lines are red in Wrong mode and green otherwise; unvisited circles
		// stay light gray.
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x2a, 0xa5, 0x6f);
		float radius = cellSize() / 4;
		for (int i = 0; i < 9; i++) {
			circlePaint.setColor(pattern.contains(i) ? color : Color.LTGRAY);
			canvas.drawCircle(centerX(i), centerY(i), radius, circlePaint);
		}
		linePaint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			int a = pattern.get(i - 1);
			int b = pattern.get(i);
			canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
		}
		// While the finger is down, a line follows it from the last visited cell.
		if (drawing && !pattern.isEmpty()) {
			int last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
		}
	}
}
