/*
 * Starts an orders refresh task for the held activity whenever a refresh is triggered.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class OrdersRefreshListener implements OnRefreshListener {
    final MyOrdersActivity activity;

    OrdersRefreshListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Each refresh builds a new task and runs it with no arguments.
        new OrdersRefreshTask(this.activity).execute(new Void[0]);
    }
}
