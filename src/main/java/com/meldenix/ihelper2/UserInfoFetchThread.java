/*
 * Background thread that requests the tag data for MainActivity.user_id and posts it to
 * communityHandler. It uses SECOND_SUCCESS and SECOND_FAILURE, codes distinct from the SUCCESS and
 * FAILURE of the community-detail request that shares that handler. Success carries the
 * ApiResponse; failure carries only its message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class UserInfoFetchThread
        extends Thread {
    final MainActivity activity;

    UserInfoFetchThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        ApiResponse response = activity.ihelperApi.getUserTag(MainActivity.user_id);
        if (response.isSuccess()) {
            Message successMessage = Message.obtain();
            successMessage.what = RequestCodes.SECOND_SUCCESS;
            successMessage.obj = response;
            activity.communityHandler.sendMessage(successMessage);
        } else {
            Message failureMessage = Message.obtain();
            failureMessage.what = RequestCodes.SECOND_FAILURE;
            failureMessage.obj = response.getMessage();
            activity.communityHandler.sendMessage(failureMessage);
        }
    }
}
