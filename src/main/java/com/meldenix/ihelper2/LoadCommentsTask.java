/*
 * Appends the next page of already-fetched comments to the list adapter after a two-second delay.
 * It then tells the list view that loading more is complete.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Comment;

import java.util.ArrayList;

/**
 * 异步任务
 */
class LoadCommentsTask extends AsyncTask<Void, Void, ArrayList<Comment>> {

	final AllCommentsActivity activity;

	LoadCommentsTask(AllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Comment> doInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {

		}
		// The returned list only goes on to super.onPostExecute; the rows that get added come from
		// allComments.
		return activity.displayComments;
	}

	@Override
	protected void onPostExecute(ArrayList<Comment> result) {
		final int count = activity.adapter.getCount();
		if (count == activity.allComments.size()) { // 全部加载完成
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}

		// 每次最多追加15条
		for (int i = count; i < count + 15; i++) {
			if (i < activity.allComments.size()) {
				activity.adapter.addComment(activity.allComments.get(i));
			}
		}

		// The adapter is refreshed and the load-more state ended on every run, even when nothing
		// was added.
		activity.adapter.notifyDataSetChanged();
		activity.refreshListView.onLoadMoreComplete();
		super.onPostExecute(result);
	}

}
