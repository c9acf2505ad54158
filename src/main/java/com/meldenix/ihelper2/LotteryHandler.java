/*
 * Handles lottery messages on the handler's thread. A load failure only closes the dialog. A load
 * success parses the JSON reply into the activity's prize fields, redraws, and closes the dialog.
 * A ROLL message advances the prize roll.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.MessageCode;

import org.json.JSONException;
import org.json.JSONObject;

class LotteryHandler extends Handler
{

    LotteryHandler(DonghuChoujiangActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        if(msg.what == MessageCode.LOAD_FAIL)
        {
            activity.dismissDialog();
        }
         else if(msg.what == MessageCode.LOAD_SUCCESS)
        {
            ApiResponse apiResponse = (ApiResponse)msg.obj;
            String returnData = (String)apiResponse.getData();
            System.out.println((new StringBuilder("returnData:")).append(returnData).toString());
            try
            {
                // getDouble throws JSONException when any of first to fourth is missing or not
                // numeric. That skips the later assignments and refreshDisplay, although
                // detailContent and chances may already be set.
                JSONObject mJsonObject = new JSONObject(returnData);
                activity.detailContent = JsonUtil.getString(mJsonObject, "prize_desc");
                activity.chances = JsonUtil.getInt(mJsonObject, "times", 0);
                activity.spinAngle1 = mJsonObject.getDouble("first");
                activity.spinAngle2 = mJsonObject.getDouble("second");
                activity.spinAngle3 = mJsonObject.getDouble("third");
                activity.spinAngle4 = mJsonObject.getDouble("fourth");
                activity.prizeCode = JsonUtil.getInt(mJsonObject, "user_prize", 0);
                activity.refreshDisplay();
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            // Reached after parsing even when a JSONException was caught, so the dialog closes in
            // both cases.
            activity.dismissDialog();
        } else
        if(msg.what != MessageCode.REFRESH_FAIL && msg.what != MessageCode.REFRESH_SUCCESS
                && msg.what == MessageCode.ROLL)
            activity.rollPrize();
    }

    final DonghuChoujiangActivity activity;
}
