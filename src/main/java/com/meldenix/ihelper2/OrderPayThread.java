/*
 * Sends the order's total amount, an empty payment method and the status to updateDsOrderState on
 * a worker thread. The state written is whatever activity.status holds when the thread runs.
 * OrderDetailHandler gets only the server's message string, under UPDATE_SUCCESS or UPDATE_FAILED,
 * and on success marks the order complete on screen.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Updates the status of the shown order and reports the result to the detail handler.
 */
class OrderPayThread extends Thread {
    final MyOrderDetailActivity activity;

    OrderPayThread(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse response = this.activity.ihelperApi.updateDsOrderState(this.activity.orderId, "", Float.valueOf(this.activity.totalAmount), this.activity.status);
        if (response.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.UPDATE_SUCCESS;
            msg.obj = response.getMessage();
            this.activity.handler.sendMessage(msg);
            return;
        }
        Message msg2 = new Message();
        msg2.what = RequestCodes.UPDATE_FAILED;
        msg2.obj = response.getMessage();
        this.activity.handler.sendMessage(msg2);
    }
}
