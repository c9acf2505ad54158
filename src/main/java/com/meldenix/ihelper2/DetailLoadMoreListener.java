/*
 * Starts a new LoadMoreTask for each load-more event, since an AsyncTask instance can be executed
 * only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class DetailLoadMoreListener implements OnLoadMoreListener {
    final BusinessOnlineDetailActivity activity;

    DetailLoadMoreListener(BusinessOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        new LoadMoreTask(activity).execute(new Void[0]);
    }
}
