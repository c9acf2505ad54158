/*
 * Fetches one goods detail for activity.id in the background and sends the result to the
 * activity's handler as exactly one message. No parsing happens here; WaimaiRecommendHandler turns
 * the response into activity state and views.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;

/**
 * 加载商品详情
 *
 */
class WaimaiRecommendLoadThread extends Thread {
    final WaimaiRecommendActivity activity;

    WaimaiRecommendLoadThread(WaimaiRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // Blocking network call, run off the UI thread. Success sends the whole ApiResponse and
        // failure sends only its message string, matching the casts in WaimaiRecommendHandler.
        ApiResponse response = activity.ihelperApi.getGoodsDetail(activity.id);
        // activity.handler must exist before the thread starts, because both branches post to it.
        if (response.isSuccess()) {
            Message msg = new Message();
            msg.what = com.meldenix.ihelper2.util.RequestCodes.success;
            msg.obj = response;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = com.meldenix.ihelper2.util.RequestCodes.failure;
            msg.obj = response.getMessage();
            activity.handler.sendMessage(msg);
        }
    }
}
