/*
 * Paging with simulated delay: after a two-second background sleep it appends up to 15 more goods
 * from currentGoods to the adapter, then redraws the grid and ends the refresh view's loading
 * state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.List;

class LoadMoreTask extends AsyncTask {
    final BusinessOnlineDetailActivity activity;

    LoadMoreTask(BusinessOnlineDetailActivity activity) {
        super();
        this.activity = activity;
    }

    protected List<AccountInfo> fetchMoreData(Void... params) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException ie) {
        }
        return activity.pageGoods;
    }

    protected void showLoadedItems(List<AccountInfo> result) {
        // The adapter's row count is the next index to reveal; e.g. 30 shown of 40 adds indices 30
        // to 39, while 40 of 40 shows the fully-loaded toast and adds nothing.
        int start = activity.goodsAdapter.getCount();

        if (start == activity.currentGoods.size()) {
            Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
        }

        for (int i = start; i < start + 15; i++) {
            if (i < activity.currentGoods.size()) {
                activity.goodsAdapter.addItem(activity.currentGoods.get(i));
            }
        }

        activity.goodsAdapter.notifyDataSetChanged();
        activity.refreshGrid.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchMoreData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showLoadedItems((List) result);
    }
}
