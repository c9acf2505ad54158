/*
 * Fetches the store list for the current community, user, keyword and location on a background
 * thread. It posts the result to SearchActivity's handler as requestSuccess with the ApiResponse,
 * or requestFailure with the message.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class SearchBusinessThread extends Thread {
    final SearchActivity activity;
    SearchBusinessThread(SearchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        super.run();
        // com_id and user_id are static on SearchActivity, while keyword and the coordinates are
        // read from this instance at the moment the thread runs.
        ApiResponse res = activity.ihelperApi.getStoreList(SearchActivity.com_id, SearchActivity.user_id, activity.keyword, activity.longitude, activity.latitude);
        if (res.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.requestSuccess;
            msg.obj = res;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = RequestCodes.requestFailure;
            msg.obj = res.getMessage();
            activity.handler.sendMessage(msg);
        }
    }
}
