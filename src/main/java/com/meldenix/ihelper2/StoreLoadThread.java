/*
 * Fetches the store menu on a background thread using the activity's static store, company and
 * user ids, then posts the outcome to categoryHandler: SUCCESS carrying the whole response, or
 * FAILURE carrying only its error.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.MessageCode;

class StoreLoadThread extends Thread {
    final BusinessOnlineActivity activity;

    StoreLoadThread(BusinessOnlineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The call returns only once the response is ready, so it runs on this thread rather than
        // the UI thread.
        ApiResponse response = activity.ihelperApi.getStoreMenuList(BusinessOnlineActivity.store_id,
                BusinessOnlineActivity.com_id, BusinessOnlineActivity.user_id);
        Message msg;

        if (response.isSuccess()) {
            msg = new Message();
            msg.what = MessageCode.SUCCESS;
            msg.obj = response;
            activity.categoryHandler.sendMessage(msg);
        } else {
            msg = new Message();
            msg.what = MessageCode.FAILURE;
            msg.obj = response.getError();
            activity.categoryHandler.sendMessage(msg);
        }
    }
}
