/*
 * Wraps the activity's whole page. attachToActivity moves the decor view's first child, plus two
 * scrollable menu panels, into this FrameLayout, then puts the layout back into the decor.
 * dispatchTouchEvent forwards every touch to the window as usual but checks on release for a
 * horizontal swipe. Such a swipe opens the menu on the side it came from, or closes an open one.
 * openDirection (-1 when closed) is the single state read by the touch methods.
 */
package com.sliding.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：把页面内容放进来，左右各有一列菜单项；
 * 横向滑动或调用openMenu打开，内容缩小并移到一边，点内容或closeMenu关闭
 */
public class SlidingMenu extends FrameLayout {

	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	private Activity activity;
	private View content;
	private final LinearLayout[] menus = new LinearLayout[2];
	private final ScrollView[] panels = new ScrollView[2];
	/**
	 * Indexed by direction. Entries are only ever set to true, so a disabled direction stays
	 * disabled.
	 */
	private final boolean[] swipeDisabled = new boolean[2];
	private final List<View> ignoredViews = new ArrayList<View>();
	private SlidingMenuListener menuListener;
	private float scaleValue = 0.5f;
	private int openDirection = -1;
	/**
	 * Set while an event travels down through the window. That path reaches this view again, and
	 * the flag sends the re-entered call to the plain ViewGroup dispatch instead of looping.
	 */
	private boolean inWindowDispatch;
	private float downX, downY;
	private boolean swipeIgnored;

	public SlidingMenu(Context context) {
		super(context);
		for (int i = 0; i < 2; i++) {
			menus[i] = new LinearLayout(context);
			menus[i].setOrientation(LinearLayout.VERTICAL);
			panels[i] = new ScrollView(context);
			panels[i].addView(menus[i]);
			panels[i].setVisibility(GONE);
		}
	}

	/**
	 * Must run after the activity's content view exists, because the decor's first child is taken
	 * as the page. Each panel gets 60% of the screen width, e.g. 648 px on a 1080-px screen.
	 */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6f);
		addView(panels[DIRECTION_LEFT], new LayoutParams(width, LayoutParams.MATCH_PARENT,
				Gravity.LEFT));
		addView(panels[DIRECTION_RIGHT], new LayoutParams(width, LayoutParams.MATCH_PARENT,
				Gravity.RIGHT));
		decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setBackgroundImage(int resId) {
		setBackgroundResource(resId);
	}

	public void setMenuBackground(int resId) {
		// Forwards to setBackgroundImage, so it sets the background of the whole layout, as
		// setBackground does.
		setBackgroundImage(resId);
	}

	public void setBackground(int resId) {
		setBackgroundImage(resId);
	}

	public void setMenuListener(SlidingMenuListener listener) {
		menuListener = listener;
	}

	public void setScaleValue(float scale) {
		scaleValue = scale;
	}

	public void setMenuScale(float scale) {
		setScaleValue(scale);
	}

	/**
	 * 禁止从该方向滑动打开菜单
	 */
	public void setSwipeDirectionDisabled(int direction) {
		swipeDisabled[direction] = true;
	}

	public void setDragMode(int direction) {
		// Only disables swiping from that direction, the same as setSwipeDirectionDisabled.
		setSwipeDirectionDisabled(direction);
	}

	public void setMenuMode(int direction) {
		setSwipeDirectionDisabled(direction);
	}

	public void addMenuItem(SlidingMenuItem item, int direction) {
		menus[direction].addView(item);
	}

	public void addIgnoredView(View view) {
		ignoredViews.add(view);
	}

	public boolean isOpened() {
		return openDirection >= 0;
	}

	/**
	 * Shows the requested panel above the content, then scales the content by scaleValue around
	 * its left or right edge. It also shifts the content 60% of the screen width away from the
	 * panel. With the default 0.5 on a 1080-px screen, the page is half size and moved 648 px.
	 */
	public void openMenu(int direction) {
		if (openDirection == direction) {
			return;
		}
		panels[1 - direction].setVisibility(GONE);
		panels[direction].setVisibility(VISIBLE);
		panels[direction].bringToFront();
		openDirection = direction;
		float shift = getResources().getDisplayMetrics().widthPixels * 0.6f;
		content.setPivotX(direction == DIRECTION_LEFT ? 0 : content.getWidth());
		content.setScaleX(scaleValue);
		content.setScaleY(scaleValue);
		content.setTranslationX(direction == DIRECTION_LEFT ? shift : -shift);
		if (menuListener != null) {
			menuListener.onOpened();
		}
	}

	public void closeMenu() {
		if (openDirection < 0) {
			return;
		}
		panels[openDirection].setVisibility(GONE);
		openDirection = -1;
		content.setScaleX(1f);
		content.setScaleY(1f);
		content.setTranslationX(0);
		if (menuListener != null) {
			menuListener.onClosed();
		}
	}

	private boolean inIgnoredView(MotionEvent ev) {
		Rect rect = new Rect();
		for (View view : ignoredViews) {
			if (view.isShown() && view.getGlobalVisibleRect(rect)
					&& rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return true;
			}
		}
		return false;
	}

	private void cancelWindowTouch(MotionEvent ev) {
		// A copy of the event is turned into CANCEL so the page drops the gesture it has received
		// since DOWN. The copy is recycled afterwards.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		inWindowDispatch = true;
		try {
			activity.getWindow().superDispatchTouchEvent(cancel);
		} finally {
			inWindowDispatch = false;
			cancel.recycle();
		}
	}

	/**
	 * 页面的触摸先经过这里：横向滑动开关菜单，其余交给窗口
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (inWindowDispatch || activity == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			swipeIgnored = inIgnoredView(ev);
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getRawX() - downX;
			float dy = ev.getRawY() - downY;
			// The threshold is 50 dp (150 px at density 3), and horizontal travel must also exceed
			// vertical travel.
			float slop = 50 * getResources().getDisplayMetrics().density;
			if (!swipeIgnored && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
				if (isOpened()) {
					cancelWindowTouch(ev);
					closeMenu();
					return true;
				}
				// A rightward swipe opens the left menu and a leftward one opens the right menu.
				// An open menu closes on either.
				int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
				if (!swipeDisabled[direction]) {
					cancelWindowTouch(ev);
					openMenu(direction);
					return true;
				}
			}
			break;
		}
		// Follows the activity's normal order: the window gets the event first, and the activity's
		// onTouchEvent runs only when nothing consumed it.
		inWindowDispatch = true;
		try {
			return activity.getWindow().superDispatchTouchEvent(ev)
					|| activity.onTouchEvent(ev);
		} finally {
			inWindowDispatch = false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isOpened() && ev.getAction() == MotionEvent.ACTION_DOWN) {
			Rect rect = new Rect();
			content.getHitRect(rect);
			// getHitRect reflects the content's scale and translation, so only a DOWN on the
			// shrunken page is taken here.
			if (rect.contains((int) ev.getX(), (int) ev.getY())) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isOpened() && ev.getAction() == MotionEvent.ACTION_UP) {
			closeMenu();
			return true;
		}
		// While open, every event is consumed, so an intercepted gesture ends here and its UP
		// closes the menu.
		return isOpened() || super.onTouchEvent(ev);
	}
}
