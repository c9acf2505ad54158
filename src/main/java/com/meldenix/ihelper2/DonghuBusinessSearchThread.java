/*
 * A worker thread built with a keyword. run calls getStoreList with the activity's static com_id,
 * user_id and coordinates, then posts LOAD_SUCCESS or LOAD_FAIL to loadHandler, so the result is
 * handled on that handler's thread.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.MessageCode;

/**
 * Searches stores by keyword near the activity's static longitude and latitude, off the main
 * thread.
 */
class DonghuBusinessSearchThread extends Thread
{

    public void run()
    {
        super.run();
        // The static fields are read when run starts, so a location or user change after that is
        // not used for this search.
        ApiResponse apiResponse = activity.ihelperApi.getStoreList(DonghuBusinessActivity.com_id, DonghuBusinessActivity.user_id, keyword, DonghuBusinessActivity.longitude, DonghuBusinessActivity.latitude);
        if(apiResponse.isSuccess())
        {
            Message msg = new Message();
            msg.what = MessageCode.LOAD_SUCCESS;
            msg.obj = apiResponse;
            // Success posts the whole ApiResponse. Failure posts only its message string, so the
            // handler must tell the two apart by what.
            activity.loadHandler.sendMessage(msg);
        } else
        {
            Message msg = new Message();
            msg.what = MessageCode.LOAD_FAIL;
            msg.obj = apiResponse.getMessage();
            activity.loadHandler.sendMessage(msg);
        }
    }

    DonghuBusinessSearchThread(DonghuBusinessActivity activity, String keyword)
    {
        this.activity = activity;
        this.keyword = keyword;
    }

    final DonghuBusinessActivity activity;
    /**
     * Fixed per thread, and a Thread can be started only once, so each new search needs a new
     * thread.
     */
    private final String keyword;
}
