/*
 * Asks the server on a worker thread to repay activity.orderId for the static user_id. Both
 * outcomes carry the whole ApiResponse, under PAY_SUCCESS or PAY_FAILED, because
 * OrderDetailHandler reads the payment url from a success and the err_code from a failure.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Requests the online payment page for the shown order.
 */
class WangyinPayThread extends Thread {
    final MyOrderDetailActivity activity;

    WangyinPayThread(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse response = this.activity.ihelperApi.repayOrder(this.activity.orderId, MyOrderDetailActivity.user_id);
        if (response.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.PAY_SUCCESS;
            msg.obj = response;
            this.activity.handler.sendMessage(msg);
            return;
        }
        Message msg2 = new Message();
        msg2.what = RequestCodes.PAY_FAILED;
        msg2.obj = response;
        this.activity.handler.sendMessage(msg2);
    }
}
