/*
 * Starts a new LoadMoreCommunityTask each time the list asks for more, because an AsyncTask
 * instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class SelectLoadMoreListener implements OnLoadMoreListener {
    final SelectActivity activity;

    SelectLoadMoreListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        new LoadMoreCommunityTask(activity).execute();
    }
}
