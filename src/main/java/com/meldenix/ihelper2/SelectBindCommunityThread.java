/*
 * Binds the current user to the community chosen in SelectActivity on a background thread and
 * reports the outcome to activity.handler. Success sends the whole ApiResponse with
 * ACTION_SUCCESS. Failure sends only the response's message string with ACTION_FAILURE, so the
 * handler must pick the type of msg.obj by msg.what.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class SelectBindCommunityThread extends Thread {
    final SelectActivity activity;

    SelectBindCommunityThread(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // Binds activity.selectedId, so it must be set before the thread starts. The result
        // handler reads selectedId and selectedName again. The client puts its own com_id into every
        // request, so it carries the chosen community for this call only.
        activity.ihelperApi.setComId(activity.selectedId);
        ApiResponse res = activity.ihelperApi.addUserCommunity(SelectActivity.user_id, activity.selectedId);
        // Restores the client's com_id to the user's current community, so later requests do not
        // carry the chosen one.
        activity.ihelperApi.setComId(SelectActivity.com_id);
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
