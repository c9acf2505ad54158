/*
 * Starts a new OrdersLoadMoreTask on every load-more request, since an AsyncTask instance can only
 * be executed once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class OrdersLoadMoreListener implements OnLoadMoreListener {
    final MyOrdersActivity activity;

    OrdersLoadMoreListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        new OrdersLoadMoreTask(this.activity).execute(new Void[0]);
    }
}
