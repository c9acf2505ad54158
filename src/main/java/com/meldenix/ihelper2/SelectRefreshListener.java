/*
 * Starts a new RefreshCommunityTask on every refresh gesture, because an AsyncTask instance can
 * execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class SelectRefreshListener implements OnRefreshListener {
    final SelectActivity activity;

    SelectRefreshListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new RefreshCommunityTask(activity).execute();
    }
}
