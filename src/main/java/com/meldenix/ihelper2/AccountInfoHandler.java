/*
 * Handles account-info results delivered to the UI thread, branching on msg.what. Failure and
 * commit-failure messages carry a String in msg.obj, which is shown as a toast after the dialog is
 * dismissed. A success message carries an ApiResponse whose data is parsed as JSON to pick the
 * next screen. A commit success shows a confirmation dialog.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  账户信息处理句柄
 */
class AccountInfoHandler extends Handler {

    final WenjuanActivity activity;

    AccountInfoHandler(WenjuanActivity activity) {
        super();
        this.activity = activity;

    }

    public void handleMessage(Message msg) {
        // For failure codes, msg.obj must be a String, or the cast throws.
        if (msg.what == RequestCodes.failure) {
            activity.dismissDialog();

            String bm = (String) msg.obj;
            Toast.makeText(activity, bm, Toast.LENGTH_SHORT).show();
        } else if (msg.what == RequestCodes.success) {
            ApiResponse response = (ApiResponse) msg.obj;
            String returnData = (String) response.getData();

            try {
                JSONObject jsonObject = new JSONObject(returnData);
                // When "invalid" is true the activity advances in place; otherwise the user is
                // sent to PerfectInformationActivity.
                if (JsonUtil.getBoolean(jsonObject, "invalid")) {
                    activity.goNext();

                    // This flag is set only after goNext returns.
                    activity.loginPrompted = true;
                } else {
                    Intent intent = new Intent(activity, PerfectInformationActivity.class);
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            activity.dismissDialog();
        } else if (msg.what == RequestCodes.commitFailure) {
            activity.dismissDialog();

            String bm = (String) msg.obj;
            Toast.makeText(activity, bm, Toast.LENGTH_SHORT).show();
        } else if (msg.what == RequestCodes.commitSuccess) {
            activity.dismissDialog();

            activity.showCommitDialog("完善账号信息", "您的账号信息已成功修改", "关闭");
        }
    }
}
