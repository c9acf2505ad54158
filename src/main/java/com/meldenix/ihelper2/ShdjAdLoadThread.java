/*
 * Requests the recommended stores for the static com_id on a worker thread and posts the result to
 * activity.refreshHandler. Success sends the whole ApiResponse and failure only its message
 * String, the two shapes ShdjAdHandler casts for REQUEST_SUCCESS and REQUEST_FAILURE.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ShdjAdLoadThread extends Thread {

    final DonghuShdjActivity activity;

    ShdjAdLoadThread(DonghuShdjActivity donghuShdjActivity) {
        super();
        activity = donghuShdjActivity;
    }

    public void run() {
        super.run();
        ApiResponse apiResponse = activity.ihelperApi.getRecommendStores(DonghuShdjActivity.com_id);
        if(apiResponse.isSuccess()){
            // Message.obtain takes a message from the global pool instead of allocating a new one.
            Message msg = Message.obtain();
            msg.what = RequestCodes.REQUEST_SUCCESS;
            msg.obj = apiResponse;

            activity.refreshHandler.sendMessage(msg);

        }else{
            Message msg = Message.obtain();
            msg.what = RequestCodes.REQUEST_FAILURE;
            String message = apiResponse.getMessage();
            msg.obj = message;
            activity.refreshHandler.sendMessage(msg);
        }
    }

}
