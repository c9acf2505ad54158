/*
 * Runs on the main thread for MyOrderZhifuAccountActivity and follows the swapped codes of
 * NfcCardPayThread: REQUEST_SUCCESS holds a decline message and REQUEST_FAILED holds the completed
 * trade. After a trade it stores the trade's details on the activity, shows a confirmation dialog
 * and calls checkPayResult. The UPDATE results of the status change are only toasted.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.LoginInfo;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Handles the results of the card payment and the following order status update.
 */
class ZhifuAccountHandler extends Handler {
    final MyOrderZhifuAccountActivity activity;

    ZhifuAccountHandler(MyOrderZhifuAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RequestCodes.REQUEST_SUCCESS) {
            String errMessage = (String) msg.obj;
            Toast.makeText(this.activity, errMessage, 0).show();
        } else if (msg.what == RequestCodes.REQUEST_FAILED) {
            ApiResponse response = (ApiResponse) msg.obj;
            LoginInfo accountInfo = new LoginInfo();
            // The data must be a LoginInfo. Its card type name becomes the order serial, and its
            // trade number, turned into a string, becomes payMethod, which OrderPayStatusThread
            // sends.
            LoginInfo accountInfo2 = (LoginInfo) response.getData();
            this.activity.orderSn = accountInfo2.getCardTypeName();
            this.activity.payMethod = new StringBuilder(String.valueOf(accountInfo2.getTradeNo())).toString();
            this.activity.SetInfo(accountInfo2);
            this.activity.showCommitDialog("订单支付", "交易已成功...", "关闭");
            this.activity.checkPayResult();
        } else if (msg.what == RequestCodes.UPDATE_SUCCESS) {
            String errMessage2 = (String) msg.obj;
            Toast.makeText(this.activity, errMessage2, 0).show();
        } else if (msg.what == RequestCodes.UPDATE_FAILED) {
            String errMessage3 = (String) msg.obj;
            Toast.makeText(this.activity, errMessage3, 0).show();
        }
    }
}
