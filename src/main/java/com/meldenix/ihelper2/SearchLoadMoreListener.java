/*
 * Starts a new LoadMoreBusinessTask each time the list asks for more, because an AsyncTask
 * instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class SearchLoadMoreListener implements OnLoadMoreListener {
    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        new LoadMoreBusinessTask(activity).execute();
    }
}
