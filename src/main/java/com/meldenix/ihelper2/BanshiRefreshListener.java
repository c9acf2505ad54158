/*
 * Starts a new BanshiRefreshTask on every pull-to-refresh, because each AsyncTask instance runs
 * only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class BanshiRefreshListener implements OnRefreshListener {

    final BanshiActivity activity;

    BanshiRefreshListener(BanshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new BanshiRefreshTask(activity).execute();
    }

}
