/*
 * Requests the article list off the main thread, for BanshiActivity's static community id and its
 * current service name. It then posts SUCCESS with the whole ApiResponse, or FAILURE with just the
 * message string, to the activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BanshiFetchThread extends Thread {

    final BanshiActivity activity;

    BanshiFetchThread(BanshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse result = activity.ihelperApi.getArticleList(BanshiActivity.com_id, activity.serviceName);
        if (result.isSuccess()) {
            Message msg1 = new Message();
            msg1.what = RequestCodes.SUCCESS;
            msg1.obj = result;
            activity.handler.sendMessage(msg1);
        } else {
            Message msg1 = new Message();
            msg1.what = RequestCodes.FAILURE;
            msg1.obj = result.getMessage();
            activity.handler.sendMessage(msg1);
        }
    }
}
