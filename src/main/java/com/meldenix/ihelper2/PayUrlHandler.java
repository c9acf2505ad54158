/*
 * Handles the pay-URL request result. FAILURE closes the progress dialog and toasts the error
 * text. SUCCESS reads go_url from the JSON data into activity.currentUrl, closes the dialog and
 * calls loadWebPage. Other codes are ignored.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

class PayUrlHandler
        extends Handler {
    final MainActivity activity;

    PayUrlHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == RequestCodes.FAILURE) {
            activity.dismissDialog();
            String errorText = (String) message.obj;
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, errorText, 0).show();
        } else {
            if (message.what == RequestCodes.SUCCESS) {
                ApiResponse response = (ApiResponse) message.obj;
                // data must be a JSON object string carrying go_url; the raw data is logged first.
                String data = (String) response.getData();
                Log.d("returnData:" + data, "\n");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // If data is not valid JSON, currentUrl keeps its previous value and loadWebPage
                    // still runs.
                    activity.currentUrl = JsonUtil.getString(jsonObject, "go_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed whether or not go_url was parsed.
                activity.dismissDialog();
                activity.loadWebPage();
            }
        }
    }
}
