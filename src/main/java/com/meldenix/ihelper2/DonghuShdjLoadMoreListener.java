/*
 * Starts a new DonghuShdjLoadMoreTask for the activity on each load-more request, so every request
 * runs its own task.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class DonghuShdjLoadMoreListener implements OnLoadMoreListener {
    final DonghuShdjActivity activity;

    DonghuShdjLoadMoreListener(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;
    }

    public void onLoadMore() {
        new DonghuShdjLoadMoreTask(activity).execute(new Void[0]);
    }
}
