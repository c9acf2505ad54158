/*
 * Waits two seconds in the background, then, on the main thread, requests the next page only if
 * the adapter already shows every loaded order.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.OrderItem;

import java.util.ArrayList;

/**
 * Loads the next page when all loaded orders are already shown.
 */
class OrdersLoadMoreTask extends AsyncTask<Void, Void, ArrayList<OrderItem>> {
    final MyOrdersActivity activity;

    OrdersLoadMoreTask(MyOrdersActivity activity) {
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
        int currentSize = this.activity.ordersAdapter.getCount();
        // Example: with 15 orders shown and 15 loaded, pageIndex becomes 15, so the next request
        // starts after the shown orders; if the counts differ, nothing is loaded and the returned
        // list is ignored.
        if (currentSize == this.activity.allOrders.size()) {
            this.activity.pageIndex = currentSize;
            this.activity.pageSize = 15;
            this.activity.loadOrders();
        }
        super.onPostExecute(list);
    }
}
