/*
 * Sends the complaint type, text, user and community on a background thread. It posts
 * ACTION_SUCCESS with the ApiResponse or ACTION_FAILURE with the message to the activity's
 * handler, where ComplaintHandler shows a thank-you dialog or the error.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class SubmitComplaintThread extends Thread {
    final ServiceComplaintsActivity activity;

    SubmitComplaintThread(ServiceComplaintsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        super.run();
        // typeId and content are read when the thread runs, so they must be set before the thread
        // is started.
        ApiResponse res = activity.ihelperApi.submitStoreServiceComplaint(activity.typeId, activity.content, ServiceComplaintsActivity.user_id, ServiceComplaintsActivity.com_id);
        if (res.isSuccess()) {
            Message msg = new Message();
            msg.what = RequestCodes.ACTION_SUCCESS;
            msg.obj = res;
            activity.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = RequestCodes.ACTION_FAILURE;
            msg.obj = res.getMessage();
            activity.handler.sendMessage(msg);
        }
    }
}
