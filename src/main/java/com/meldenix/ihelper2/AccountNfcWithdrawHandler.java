/*
 * Runs on the Looper of the thread that created it and turns account request results into UI for
 * AccountActivity. SUCCESS and ERROR show a toast, FAILURE reloads and redraws the account info,
 * and DATA opens a web page at the reply's withdraw_url. msg.obj must match the code: a String for
 * SUCCESS and ERROR, and an ApiResponse whose data is JSON object text for DATA. A mismatch throws
 * ClassCastException. Other codes are ignored.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles account request results; every outcome closes the progress dialog.
 */
class AccountNfcWithdrawHandler extends Handler {

    final AccountActivity activity;

    AccountNfcWithdrawHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Here SUCCESS carries a message string shown as a toast.
        if (msg.what == RequestCodes.SUCCESS) {
            activity.dismissDialog();
            String msg1 = (String) msg.obj;
            // 0 is the value of Toast.LENGTH_SHORT, while ERROR below uses LENGTH_LONG.
            Toast.makeText(activity, msg1, 0).show();

        } else if (msg.what == RequestCodes.FAILURE) {
            // FAILURE reloads merchant info and shows the account info instead of an error.
            activity.getMerchantInfo();
            activity.dismissDialog();
            activity.fillAccountInfo();
        } else if (msg.what == RequestCodes.ERROR) {
            activity.dismissDialog();
            String msg1 = (String) msg.obj;
            Toast.makeText(activity, msg1, Toast.LENGTH_LONG).show();
        } else if (msg.what == RequestCodes.DATA) {
            activity.dismissDialog();
            ApiResponse result = (ApiResponse) msg.obj;
            String returnData = (String) result.getData();
            try {
                JSONObject resultJSON = new JSONObject(returnData);
                // JsonUtil.getString never returns null, so the equals call below cannot throw.
                String withdraw_url = JsonUtil.getString(resultJSON,"withdraw_url");
                // An empty withdraw_url opens nothing.
                if (!withdraw_url.equals("")) {
                    Intent intent = new Intent(activity, WebPageActivity.class);
                    // The page opens under the title "提现".
                    intent.putExtra("url", withdraw_url);
                    intent.putExtra("name", "提现");
                    // WebPageActivity is started on top of this one, and AccountActivity stays
                    // open underneath.
                    activity.startActivity(intent);
                }
            } catch (JSONException ex) {
                // A parse error opens nothing; the dialog is already closed above.
                ex.printStackTrace();
            }
        }
    }
}
