/*
 * Runs on a worker thread and charges the order amount to the card through nfcKaApi.doAppTrade. It
 * passes the card number, mobile, order serial, password, price, the device's local IP and the
 * store id as a string. Nothing is sent when the static mobile is null, and in that case the
 * handler never gets a reply. The result goes to ZhifuAccountHandler with the what codes swapped,
 * as described below.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Pays the order with the card, only when a mobile number is known.
 */
class NfcCardPayThread extends Thread {
    final MyOrderZhifuAccountActivity activity;

    NfcCardPayThread(MyOrderZhifuAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        if (MyOrderZhifuAccountActivity.mobile != null) {
            // goodsPrice is a boxed Float, so a null price throws before the trade is sent.
            ApiResponse response = this.activity.nfcKaApi.doAppTrade(this.activity, MyOrderZhifuAccountActivity.card_no, MyOrderZhifuAccountActivity.mobile, this.activity.orderSn, this.activity.password, this.activity.goodsPrice.floatValue(), MyOrderZhifuAccountActivity.getLocalIpAddress(), new StringBuilder(String.valueOf(this.activity.dsStoreId)).toString());
            // The card service's result counts as a success unless it is an error: a declined
            // trade sends REQUEST_SUCCESS with the message (toasted), a paid one REQUEST_FAILED
            // with the trade for ZhifuAccountHandler to read.
            if (!response.isSuccess()) {
                Message msg = new Message();
                msg.what = RequestCodes.REQUEST_SUCCESS;
                msg.obj = response.getMessage();
                this.activity.handler.sendMessage(msg);
                return;
            }
            Message msg2 = new Message();
            msg2.what = RequestCodes.REQUEST_FAILED;
            msg2.obj = response;
            this.activity.handler.sendMessage(msg2);
        }
    }
}
