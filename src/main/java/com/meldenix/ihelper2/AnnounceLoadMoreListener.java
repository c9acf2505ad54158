/*
 * Starts a new AnnounceLoadMoreTask for each load-more request, since an AsyncTask instance can be
 * executed only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class AnnounceLoadMoreListener implements OnLoadMoreListener {

    final AnnounceActivity activity;

    AnnounceLoadMoreListener(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        new AnnounceLoadMoreTask(activity).execute();
    }

}
