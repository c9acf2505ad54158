/*
 * Starts a new RefreshBusinessTask on every refresh gesture, because an AsyncTask instance can
 * execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class SearchRefreshListener implements OnRefreshListener {
    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new RefreshBusinessTask(activity).execute();
    }
}
