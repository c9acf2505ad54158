/*
 * Runs the community search on a background thread and posts the result to SelectActivity's
 * handler. It sends QUERY_SUCCESS with the ApiResponse or QUERY_FAILURE with the message, and
 * SelectResultHandler picks it up.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class SearchCommunityThread extends Thread {
    private final String keyword;
    final SelectActivity activity;

    SearchCommunityThread(SelectActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        super.run();
        // Two keywords are sent: activity.keyword as the first argument and the constructor's
        // keyword as the third. They are separate values and can differ.
        ApiResponse res = activity.ihelperApi.searchCommunity(activity.keyword, 0, keyword);
        if (res.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.QUERY_SUCCESS;
            msg.obj = res;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = RequestCodes.QUERY_FAILURE;
            msg.obj = res.getMessage();
            activity.handler.sendMessage(msg);
        }
    }
}
