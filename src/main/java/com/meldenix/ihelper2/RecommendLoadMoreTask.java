/*
 * After a two-second pause off the UI thread, pages recommended items from the fully parsed
 * recommendList into the adapter 15 at a time, then ends the list's loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.ArrayList;

/**
 * 推荐列表上拉加载更多任务
 *
 */
class RecommendLoadMoreTask extends AsyncTask<Void, Void, ArrayList<AccountInfo>> {
	final RecommendActivity activity;

	RecommendLoadMoreTask(RecommendActivity recommendActivity) {
		this.activity = recommendActivity;
	}

	@Override
	protected ArrayList<AccountInfo> doInBackground(Void... params) {
		// Simulates a background job.
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.displayedList;
	}

	@Override
	protected void onPostExecute(ArrayList<AccountInfo> result) {

		appendPage(result);

		super.onPostExecute(result);
	}

	/**
	 * The adapter count marks the next index. Example: with 20 items and 15 shown, indexes 15 to
	 * 19 are added. With all 20 shown, the toast appears and nothing is added.
	 */
	protected void appendPage(ArrayList<AccountInfo> result) {
		int position = activity.adapter.getCount();
		if (position == activity.recommendList.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// 模拟加载15个推荐记录
		for (int i = position; i < position + 15; i++) {

			if (i < activity.recommendList.size()) {
				activity.adapter.addItem(activity.recommendList.get(i));
			}

		}

		activity.adapter.notifyDataSetChanged();

		// 关闭正在下拉刷新的状态
		activity.pullListView.onLoadComplete();
	}
}
