/*
 * After a card payment, asks the server on a worker thread to move activity.orderId to state 20,
 * sending the paid price and payMethod, which ZhifuAccountHandler fills with the trade number.
 * Either outcome reaches ZhifuAccountHandler as a message string under UPDATE_SUCCESS or
 * UPDATE_FAILED, and that handler only toasts it.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Sets the paid order to status 20 after a card payment.
 */
class OrderPayStatusThread extends Thread {
    final MyOrderZhifuAccountActivity activity;

    OrderPayStatusThread(MyOrderZhifuAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse response = this.activity.ihelperApi.updateDsOrderState(this.activity.orderId, this.activity.payMethod, this.activity.goodsPrice, 20);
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
