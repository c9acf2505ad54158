/*
 * Requests store detail for BusinessOnlineActivity's static store_id and user_id on a worker
 * thread and posts the outcome to the activity's goodsHandler. Success puts the whole ApiResponse
 * in obj, while failure puts only its message text, so the receiver must check what before it
 * casts obj.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.MessageCode;

class CategoryListFetcher extends Thread {
    final BusinessOnlineActivity activity;

    CategoryListFetcher(final BusinessOnlineActivity onlineactivity) {
        super();
        activity = onlineactivity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse response = activity.ihelperApi.getStoreDetail(BusinessOnlineActivity.store_id,
                BusinessOnlineActivity.user_id);
        if (response.isSuccess()) {
            Message msg = new Message();
            msg.what = MessageCode.SUCCESS;
            msg.obj = response;
            activity.goodsHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = MessageCode.FAILURE;
            msg.obj = response.getMessage();
            activity.goodsHandler.sendMessage(msg);
        }
    }
}
