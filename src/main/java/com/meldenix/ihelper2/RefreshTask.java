/*
 * Pull-to-refresh with no new data: the background step sleeps one second and returns pageGoods,
 * and the result step redraws the adapter and closes the refresh indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.List;

class RefreshTask extends AsyncTask {
    final BusinessOnlineDetailActivity activity;

    RefreshTask(BusinessOnlineDetailActivity activity) {
        super();
        this.activity = activity;
    }

    protected List<AccountInfo> fetchRefreshData(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ie) {
        }
        return activity.pageGoods;
    }

    protected void showRefreshedItems(List<AccountInfo> result) {
        // The redraw uses whatever the adapter already holds; the result is only handed to the
        // base method.
        activity.goodsAdapter.notifyDataSetChanged();
        activity.refreshGrid.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchRefreshData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showRefreshedItems((List<AccountInfo>) result);
    }
}
