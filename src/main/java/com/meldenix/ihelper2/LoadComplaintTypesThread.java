/*
 * Runs the store service type request off the main thread and posts the outcome to the activity's
 * handler. It sends QUERY_SUCCESS with the ApiResponse or QUERY_FAILURE with its message, which
 * ComplaintHandler then parses or shows.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class LoadComplaintTypesThread extends Thread {
    final ServiceComplaintsActivity activity;
    LoadComplaintTypesThread(ServiceComplaintsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        // Thread.run does nothing here, because this thread was not given a Runnable.
        super.run();
        ApiResponse res = activity.ihelperApi.getStoreServiceTypes(ServiceComplaintsActivity.com_id);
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
