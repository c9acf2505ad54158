/*
 * Fetches the detail of activity.orderId for the static user_id on a worker thread and hands it to
 * OrderDetailHandler: the full ApiResponse under REQUEST_SUCCESS so its JSON can be parsed, or
 * only the message string under REQUEST_FAILED for a toast.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Loads the details of the shown order.
 */
class OrderDetailThread extends Thread {
    final MyOrderDetailActivity activity;

    OrderDetailThread(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse response = this.activity.ihelperApi.getStoreOrderDetail(MyOrderDetailActivity.user_id, this.activity.orderId);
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
