/*
 * Stacks a header text above an abstract list and turns gestures into two callbacks. A downward
 * drag from the top followed by a release calls the refresh listener, and the list coming to rest
 * on its last item calls the load-more listener. The refreshing and loading flags block repeat
 * calls until one of the completion methods clears both. Subclasses supply the list through
 * createRefreshableView, which runs inside the constructor.
 */
package com.meldenix.ihelper2.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的列表容器：顶部的提示条，下面是真正的列表
 */
abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout implements
		AbsListView.OnScrollListener {

	protected final TextView header;
	protected final T refreshableView;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshing;
	private boolean loading;
	/**
	 * Set once a drag passes the threshold; it means the release will start a refresh.
	 */
	private boolean pulling;
	/**
	 * Y of the last down event, the point from which the length of a drag is measured.
	 */
	private float downY;

	PullToRefreshBase(Context context) {
		this(context, null);
	}

	PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context);
		// The base registers itself as the scroll listener; setting another scroll listener on the
		// list would replace it and stop end-of-list loading.
		refreshableView.setOnScrollListener(this);
		// Height 0 with weight 1 lets the list take all the space left below the header.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * Called from the base constructor before the subclass constructor body runs. Subclass field
	 * initializers run only after that, so a field given an initializer would overwrite what this
	 * method stored.
	 */
	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnPullDownListener(OnRefreshListener listener) {
		setOnRefreshListener(listener);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setOnPullUpListener(OnLoadMoreListener listener) {
		setOnLoadMoreListener(listener);
	}

	/**
	 * 开始刷新：显示提示并回调
	 */
	public void refresh() {
		// Without a listener refresh does nothing, and the header stays as it was.
		if (refreshing || refreshListener == null) {
			return;
		}
		refreshing = true;
		header.setText("正在刷新...");
		header.setVisibility(View.VISIBLE);
		refreshListener.onRefresh();
	}

	/**
	 * 开始加载下一页
	 */
	public void loadMore() {
		// A load is refused while a refresh is running, so loadMore never starts during a refresh.
		if (loading || refreshing || loadMoreListener == null) {
			return;
		}
		loading = true;
		// Lets a subclass update its footer before the listener runs; if the listener completes at
		// once, the footer is switched straight back.
		onLoadingChanged(true);
		loadMoreListener.onLoadMore();
	}

	/**
	 * Hook called with true just before the load callback and with false on every completion; the
	 * base itself does nothing here.
	 */
	protected void onLoadingChanged(boolean loading) {
	}

	/**
	 * 刷新或加载结束：无论哪种状态都一并结束
	 */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		header.setVisibility(View.GONE);
		loading = false;
		// Called with false on every completion, even when no load was running, so the footer text
		// is reset each time.
		onLoadingChanged(false);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void onLoadComplete() {
		onRefreshComplete();
	}

	public void onLoadMoreComplete() {
		onRefreshComplete();
	}

	public void finishLoading() {
		onRefreshComplete();
	}

	private boolean atTop() {
		// An empty list counts as being at the top, so pulling down on an empty list can still
		// refresh.
		if (refreshableView.getChildCount() == 0) {
			return true;
		}
		// The first child's top must be at or below the top padding; a first row scrolled partly
		// out of view does not count.
		return refreshableView.getFirstVisiblePosition() == 0
				&& refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before the children see the event and always passes it on, so the list keeps
		// scrolling normally while the pull is tracked.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && refreshListener != null && atTop()
					&& ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
				// Stays set once the threshold is passed, even if the finger moves back up before
				// release.
				pulling = true;
				header.setText("松开刷新");
				header.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pulling) {
				pulling = false;
				// The refresh fires only on release, not during the move, so lifting the finger is
				// what commits the pull.
				refresh();
			}
			break;
		// A cancelled gesture, such as a parent view taking over the touch, hides the hint without
		// refreshing.
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				header.setVisibility(View.GONE);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checked only when scrolling stops, and the last visible position must be at least count
		// - 1. A ListView's count includes its footer, so with 10 rows and one footer, position 10
		// (the footer) must be visible.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
