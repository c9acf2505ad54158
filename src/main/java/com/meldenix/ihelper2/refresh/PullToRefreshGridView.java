/*
 * Supplies a two-column GridView to the shared pull-to-refresh base. It adds no footer and does
 * not override onLoadingChanged, so loading more starts only by scrolling to the last cell and
 * nothing shows the loading state.
 */
package com.meldenix.ihelper2.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可下拉刷新、上拉加载更多的表格
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(2);
		return gridView;
	}
}
