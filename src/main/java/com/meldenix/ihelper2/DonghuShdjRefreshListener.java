/*
 * Starts a new DonghuShdjRefreshTask for the activity each time the grid is pulled to refresh.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class DonghuShdjRefreshListener implements OnRefreshListener {
    final DonghuShdjActivity activity;

    DonghuShdjRefreshListener(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;
    }

    public void onRefresh() {
        (new DonghuShdjRefreshTask(activity)).execute(new Void[0]);
    }
}
