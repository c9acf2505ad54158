/*
 * Starts a new AnnounceRefreshTask on each pull-to-refresh, because a single AsyncTask instance
 * cannot run twice.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class AnnounceRefreshListener implements OnRefreshListener {

    final AnnounceActivity activity;

    AnnounceRefreshListener(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new AnnounceRefreshTask(activity).execute();
    }

}
