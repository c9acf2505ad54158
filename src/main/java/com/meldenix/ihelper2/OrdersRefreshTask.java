/*
 * After a two-second pause in the background, resets to the first page on the main thread and
 * loads it again.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.OrderItem;

import java.util.ArrayList;

/**
 * Clears the loaded orders and loads the first page again.
 */
class OrdersRefreshTask extends AsyncTask<Void, Void, ArrayList<OrderItem>> {
    final MyOrdersActivity activity;

    OrdersRefreshTask(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<OrderItem> doInBackground(Void... voids) {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
        }
        return this.activity.pageOrders;
    }

    @Override
    protected void onPostExecute(ArrayList<OrderItem> list) {
        // allOrders is replaced before loadOrders, so the handler's page-0 branch builds the list
        // from the new page alone instead of adding to the old orders.
        this.activity.allOrders = new ArrayList<>();
        this.activity.pageIndex = 0;
        this.activity.pageSize = 15;
        this.activity.loadOrders();
        // Refresh completion is signalled at once, before the reload's answer arrives.
        this.activity.listView.onRefreshComplete();
        super.onPostExecute(list);
    }
}
