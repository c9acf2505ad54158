/*
 * Starts a new RefreshTask for each pull-to-refresh event, since an AsyncTask instance can be
 * executed only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class DetailRefreshListener implements OnRefreshListener {
    final BusinessOnlineDetailActivity activity;

    DetailRefreshListener(BusinessOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new RefreshTask(activity).execute(new Void[0]);
    }
}
