/*
 * Starts a new BanshiPageLoadTask for each load-more request, since an AsyncTask instance can be
 * executed only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class BanshiLoadMoreListener implements OnLoadMoreListener {

    final BanshiActivity activity;

    BanshiLoadMoreListener(BanshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        new BanshiPageLoadTask(activity).execute();
    }

}
