/*
 * Fetches the store category list for the static com_id and user_id on a worker thread and posts
 * it to activity.slideHandler. A success carries the whole ApiResponse and a failure only its
 * message String, matching the casts in ShdjStoreHandler; both use pooled messages from
 * Message.obtain.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ShdjStoreLoadThread extends Thread {
    final DonghuShdjActivity activity;

    ShdjStoreLoadThread(DonghuShdjActivity donghuShdjActivity) {
        super();
        activity = donghuShdjActivity;
    }

    public void run() {
        super.run();
        ApiResponse apiResponse = activity.ihelperApi.getStoreCategoryListByCommunity(
                DonghuShdjActivity.com_id, DonghuShdjActivity.user_id);
        if (apiResponse.isSuccess()) {
            Message msg = Message.obtain();
            msg.what = RequestCodes.REQUEST_SUCCESS;
            msg.obj = apiResponse;

            activity.slideHandler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.what = RequestCodes.REQUEST_FAILURE;
            String message = apiResponse.getMessage();
            msg.obj = message;
            activity.slideHandler.sendMessage(msg);
        }
    }
}
