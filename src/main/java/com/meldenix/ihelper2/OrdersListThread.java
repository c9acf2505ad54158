/*
 * Requests one page of orders, starting at activity.pageIndex with pageSize entries, on a worker
 * thread. MyOrdersHandler gets the whole ApiResponse under REQUEST_SUCCESS for parsing, or just
 * the message string under REQUEST_FAILED. The handler reads pageIndex again to choose between
 * building the list and appending to it.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Loads one page of the user's orders.
 */
class OrdersListThread extends Thread {
    final MyOrdersActivity activity;

    OrdersListThread(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse response = this.activity.ihelperApi.getOrderList(this.activity.pageIndex, this.activity.pageSize);
        if (response.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.REQUEST_SUCCESS;
            msg.obj = response;
            this.activity.handler.sendMessage(msg);
            return;
        }
        Message msg2 = new Message();
        msg2.what = RequestCodes.REQUEST_FAILED;
        msg2.obj = response.getMessage();
        this.activity.handler.sendMessage(msg2);
    }
}
