/*
 * Fetches the community detail off the main thread, using AnnounceActivity's static user and
 * community ids. It hands the outcome to the activity's handler: SUCCESS carries the whole
 * ApiResponse and FAILURE only its message string, which is what AnnounceHandler casts each to.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class AnnounceFetchThread extends Thread {

    final AnnounceActivity activity;

    AnnounceFetchThread(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse result = activity.ihelperApi.getCommunityDetail(AnnounceActivity.user_id, AnnounceActivity.com_id);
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
