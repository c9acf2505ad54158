/*
 * Runs a new CommentLoadTask, with an empty argument array, each time the list view reports a
 * refresh on the comments screen.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * 刷新监听器
 */
class RefreshListener implements OnRefreshListener {

	final AllCommentsActivity activity;

	RefreshListener(AllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new CommentLoadTask(activity).execute(new Void[0]);

	}

}
