/*
 * Receives results from the complaint threads on the handler's looper thread and updates
 * ServiceComplaintsActivity. Query codes come from LoadComplaintTypesThread: a failure shows the
 * server message, and a success parses a JSON array of complaint categories into AppointmentType
 * entries. Action codes come from SubmitComplaintThread: a failure shows the message, and a
 * success shows a thank-you dialog. Failure messages carry a String in msg.obj and success
 * messages carry the ApiResponse, matching what the threads send.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AppointmentType;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComplaintHandler extends Handler {
    final ServiceComplaintsActivity activity;

    ComplaintHandler(ServiceComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RequestCodes.QUERY_FAILURE) {
            activity.dismissDialog();
            String returnMessage = (String) msg.obj;
            Toast.makeText(activity, returnMessage, Toast.LENGTH_SHORT).show();
        } else if (msg.what == RequestCodes.QUERY_SUCCESS) {
            ApiResponse res = (ApiResponse) msg.obj;
            Toast.makeText(activity, "服务投诉类型获取成功", Toast.LENGTH_SHORT).show();
            String returnData = (String) res.getData();
            System.out.println("returnData:" + returnData);
            try {
                // A JSONException stops parsing at the bad entry. Types already added stay in the
                // list, and the dialog is still dismissed below.
                JSONArray array = new JSONArray(returnData);
                int numInCurrentList = array.length();
                for (int i = 0; i < numInCurrentList; i++) {
                    JSONObject json = array.getJSONObject(i);
                    AppointmentType type = new AppointmentType();
                    // A missing cate_id becomes 0.
                    int cate_id = JsonUtil.getInt(json, "cate_id", 0);
                    String cate_name = JsonUtil.getString(json, "cate_name");
                    type.setId(cate_id);
                    type.setStyle(cate_name);
                    // Appended to whatever activity.types already holds; the list is not cleared
                    // first.
                    activity.types.add(type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.dismissDialog();
        } else if (msg.what == RequestCodes.ACTION_FAILURE) {
            activity.dismissDialog();
            String returnMessage = (String) msg.obj;
            Toast.makeText(activity, returnMessage, Toast.LENGTH_SHORT).show();
        } else if (msg.what == RequestCodes.ACTION_SUCCESS) {
            activity.dismissDialog();
            activity.showCommitDialog("服务投诉", "感谢您的投诉，请耐心等待处理结果...", "关闭");
        }
    }
}
