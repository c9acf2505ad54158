/*
 * Collapses the header by rewriting its layout height as full height minus offset.
 * onInterceptTouchEvent decides, once past the touch slop, whether to take over a vertical drag.
 * onTouchEvent then turns each move into a new offset through applyScrollPosition. smoothScrollTo
 * sets smoothScrolling, which makes both touch methods ignore input until onSmoothScrollFinished
 * clears it.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可收起头部的纵向布局：第一个子视图是头部，其余是内容（内容应占满剩余高度）。
 * 上滑时先收起头部；下滑时只有当内容让出触摸（TouchListener.shouldGiveUpTouch，如滚动视图已在顶部）
 * 才展开头部。只有一个子视图时不收起任何东西。
 */
public class StickyLayout extends LinearLayout {

	private TouchListener touchListener;
	private final int touchSlop;
	// 头部完全展开时的高度，未测量前为 -1
	private int headerHeight = -1;
	// 头部已收起的高度，0 为完全展开
	private int offset = 0;
	private float lastY;
	/**
	 * Written by smoothScrollTo and onSmoothScrollFinished and read during touch handling. It is
	 * volatile so the latest value is visible across threads.
	 */
	private volatile boolean smoothScrolling = false;

	public StickyLayout(Context context) {
		this(context, null);
	}

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setTouchListener(TouchListener listener) {
		this.touchListener = listener;
	}

	private View getHeader() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	/**
	 * The full height is captured once, from the first positive measurement, and kept. Later
	 * measurements would see the shrunken header. Until the header is measured this returns 0,
	 * which clamps every offset to 0.
	 */
	private int getHeaderHeight() {
		View header = getHeader();
		if (headerHeight < 0 && header != null && header.getMeasuredHeight() > 0) {
			headerHeight = header.getMeasuredHeight();
		}
		return headerHeight < 0 ? 0 : headerHeight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getHeader() == null || smoothScrolling) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			if (Math.abs(dy) <= touchSlop) {
				return false;
			}
			// 上滑且头部未完全收起
			if (dy < 0 && offset < getHeaderHeight()) {
				return true;
			}
			// 下滑、头部已收起一部分，且内容让出了触摸
			if (dy > 0 && offset > 0 && (touchListener == null || touchListener.shouldGiveUpTouch(ev))) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getHeader() == null || smoothScrolling) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Dragging down 30 px with offset 50 calls applyScrollPosition(20), so the header
			// becomes its full height minus 20.
			applyScrollPosition(offset - (int) (ev.getY() - lastY));
			lastY = ev.getY();
		}
		return true;
	}

	/**
	 * 把头部收起到 position 像素（0 为完全展开），超出范围时取边界值。须在主线程调用。
	 */
	public void applyScrollPosition(int position) {
		View header = getHeader();
		if (header == null) {
			return;
		}
		int max = getHeaderHeight();
		// Clamps offset to the range 0 to full height. For example, 250 with a 200-px header
		// becomes 200, giving a header height of 0.
		offset = Math.max(0, Math.min(position, max));
		ViewGroup.LayoutParams params = header.getLayoutParams();
		params.height = max - offset;
		header.setLayoutParams(params);
	}

	/**
	 * 在 duration 毫秒内把头部从收起 from 像素平滑移到收起 to 像素，每 10 毫秒一步。
	 */
	public void smoothScrollTo(int from, int to, long duration) {
		// For example, 300 ms gives 30 steps, and moving from 0 to 200 makes each step about 6.67
		// px. Under 10 ms still gives one step. The thread takes to before from.
		int steps = (int) Math.max(1, duration / 10);
		float stepSize = (to - from) / (float) steps;
		smoothScrolling = true;
		new SmoothScrollThread(this, "StickyLayout", steps, to, from, stepSize, true).start();
	}

	/**
	 * 平滑移动的最后一步已交给主线程，此后重新接受拖动。
	 */
	void onSmoothScrollFinished(int position) {
		smoothScrolling = false;
	}
}
