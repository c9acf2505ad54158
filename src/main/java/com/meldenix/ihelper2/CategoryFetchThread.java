/*
 * Fetches store categories for the activity's community on a worker thread. It then posts the
 * outcome to the activity's refreshHandler, so the network call stays off the UI thread.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.MessageCode;

class CategoryFetchThread extends Thread
{

    public void run()
    {
        super.run();
        ApiResponse apiResponse = activity.ihelperApi.getCommunityStoreCategory(DonghuBusinessActivity.com_id);
        // On success, msg.obj is the whole ApiResponse; on failure, it is only the message string.
        // The handler must therefore cast msg.obj according to msg.what.
        if(apiResponse.isSuccess())
        {
            Message msg = new Message();
            msg.what = MessageCode.REFRESH_SUCCESS;
            msg.obj = apiResponse;
            activity.refreshHandler.sendMessage(msg);
        } else
        {
            Message msg = new Message();
            msg.what = MessageCode.REFRESH_FAIL;
            msg.obj = apiResponse.getMessage();
            activity.refreshHandler.sendMessage(msg);
        }
    }

    CategoryFetchThread(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    final DonghuBusinessActivity activity;
}
