/*
 * Supplies a ListView with a tappable footer to the shared base. A tap on the footer and a scroll
 * to the end both reach the same loadMore, and the footer text follows the loading flag through
 * onLoadingChanged.
 */
package com.meldenix.ihelper2.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的列表；列表底部的“加载更多”也可点击
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * Assigned inside createRefreshableView during the base constructor and given no initializer,
	 * so it is already set before any onLoadingChanged call.
	 */
	private TextView footer;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setText("加载更多");
		footer.setOnClickListener(new LoadMoreClickListener(this));
		// False makes the footer non-selectable as a list item, so the footer's own click listener
		// handles the tap instead of the list's item click.
		listView.addFooterView(footer, null, false);
		return listView;
	}

	@Override
	protected void onLoadingChanged(boolean loading) {
		footer.setText(loading ? "正在加载..." : "加载更多");
	}
}
