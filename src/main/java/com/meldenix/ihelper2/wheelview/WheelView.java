/*
 * Keeps one selected index plus the pixel offset of an unfinished drag. onDraw paints the rows
 * around the selection shifted by that offset. onTouchEvent turns drag distance into whole-item
 * steps through moveBy and setCurrentItem, then snaps to the nearest item on release. Cyclic mode
 * wraps indices modulo the count; otherwise movement stops at either end.
 */
package com.meldenix.ihelper2.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择控件：上下拖动切换选中项，选中项显示在中间，标签显示在选中项右侧
 */
public class WheelView extends View {

	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;

	/** 文字大小（像素） */
	public int textSize = 24;

	private WheelAdapter adapter;
	private boolean cyclic;
	private String label;
	private int currentItem;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	private float scrollOffset;	// 拖动中未满一项的偏移

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int count = adapter.getItemCount();
		if (cyclic) {
			// The double modulo keeps negatives in range: with 12 items, -1 becomes ((-1 % 12) +
			// 12) % 12 = 11.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		currentItem = index;
		invalidate();
	}

	private int itemHeight() {
		// The minimum of 1 avoids a zero row height before layout; with zero, the drag loops in
		// onTouchEvent would never end.
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	/** 相对选中项 offset 处的文字，非循环时越界为 null */
	private String itemText(int offset) {
		// Only onDraw calls this, after checking that the adapter is present and non-empty, so
		// count is never zero.
		int count = adapter.getItemCount();
		int index = currentItem + offset;
		if (cyclic) {
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Without an exact height, the view asks for two text sizes per visible row: 24*2*5 =
			// 240 px at the default size.
			height = textSize * 2 * VISIBLE_ITEMS;
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int itemHeight = itemHeight();
		int centerX = getWidth() / 2;
		int centerTop = itemHeight * (VISIBLE_ITEMS / 2);

		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paint);

		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// Runs from -3 to 3, one row beyond each visible edge, so a row sliding in during a drag
		// is already drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = itemText(i);
			if (text == null) {
				continue;
			}
			float baseline = centerTop + i * itemHeight + scrollOffset
					+ (itemHeight + textSize) / 2f - paint.descent() / 2;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, centerX, baseline, paint);
			if (i == 0 && label != null) {
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(label, centerX + paint.measureText(text) / 2 + textSize / 3f,
						baseline, paint);
				paint.setTextAlign(Paint.Align.CENTER);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return false;
		}
		int itemHeight = itemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking the vertical drag away from the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// 向下拖动显示前一项，向上拖动显示后一项
			while (scrollOffset >= itemHeight) {
				scrollOffset -= itemHeight;
				moveBy(-1);
			}
			while (scrollOffset <= -itemHeight) {
				scrollOffset += itemHeight;
				moveBy(1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手时对齐到最近的一项
			if (scrollOffset > itemHeight / 2f) {
				moveBy(-1);
			} else if (scrollOffset < -itemHeight / 2f) {
				moveBy(1);
			}
			scrollOffset = 0;
			invalidate();
			break;
		}
		return true;
	}

	private void moveBy(int step) {
		int next = currentItem + step;
		if (!cyclic && (next < 0 || next >= adapter.getItemCount())) {
			// At either end of a non-cyclic list the leftover offset is dropped, so the wheel
			// cannot be dragged past the first or last item.
			scrollOffset = 0;
			return;
		}
		setCurrentItem(next);
	}
}
