/*
 * Turns community search and binding results into SelectActivity updates on the handler's thread.
 * A successful search rebuilds allItems from a JSON array and calls initListView, while a failed
 * one shows a no-results notice. After a bind call, the outcome depends on select_status. Status 1
 * shows a confirmation dialog. Status 0 saves the chosen community, reloads it in MainActivity and
 * closes the activity stack through ActivityHelper. A failure saying the community is already
 * bound takes the same save-and-close path as a successful status-0 bind.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Community;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles results from SearchCommunityThread and SelectBindCommunityThread on the handler's thread.
 * Query codes carry search results and action codes carry binding results.
 */
class SelectResultHandler extends Handler {
    final SelectActivity activity;

    SelectResultHandler(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RequestCodes.QUERY_FAILURE) {
            activity.resultTv.setText("抱歉，没有找到结果");
            activity.dismissDialog();
            Toast.makeText(activity, "抱歉，没有找到结果", Toast.LENGTH_SHORT).show();
        } else if (msg.what == RequestCodes.QUERY_SUCCESS) {
            activity.resultTv.setText("您搜索到的小区");
            ApiResponse res = (ApiResponse) msg.obj;
            String returnData = (String) res.getData();
            System.out.println("returnData:" + returnData);
            try {
                JSONArray array = new JSONArray(returnData);
                // A new list replaces earlier results. It is assigned before the loop, so a
                // JSONException leaves the entries parsed so far, and initListView still runs.
                activity.allItems = new ArrayList<Community>();
                int numInCurrentList = array.length();

                for (int i = 0; i < numInCurrentList; i++) {
                    Community community = new Community();
                    JSONObject json = array.getJSONObject(i);
                    String com_name = JsonUtil.getString(json, "com_name");
                    String province = JsonUtil.getString(json, "province");
                    String city = JsonUtil.getString(json, "city");
                    String area = JsonUtil.getString(json, "area");
                    // A missing com_id becomes 0.
                    int com_id = JsonUtil.getInt(json, "com_id", 0);
                    System.out.println("com_name:" + com_name);
                    System.out.println("province:" + province);
                    System.out.println("city:" + city);
                    System.out.println("area:" + area);
                    System.out.println("com_id" + com_id);
                    community.setId(com_id);
                    community.setName(com_name);
                    // With no province, the address stays unset. For the province "北京市", the
                    // province is dropped, so city "X" and area "Y" give "XY". Any other province
                    // gives province, city and area joined in that order.
                    if (province != null) {
                        if (province.equals("北京市")) {
                            community.setAddress(city + area);
                        } else {
                            community.setAddress(province + city + area);
                        }
                    }
                    activity.allItems.add(community);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.dismissDialog();
            activity.initListView();
        } else if (msg.what == RequestCodes.ACTION_FAILURE) {
            activity.dismissDialog();
            String message = (String) msg.obj;
            // msg.obj must be a non-null String here, since equals is called on it.
            if (message.equals("该社区已绑定")) {
                // This branch, like the status-0 success branch, requires SelectActivity.context
                // to be a MainActivity for the cast below to succeed.
                activity.setCom_id(activity.selectedId);
                activity.setCom_name(activity.selectedName);
                ((MainActivity)SelectActivity.context).reloadCommunity();
                ActivityHelper.finishActivities();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // After a failed bind, the selection id goes back to 0 while selectedName keeps
                // its value.
                activity.selectedId = 0;
            }
        }else if(msg.what == RequestCodes.ACTION_SUCCESS){
            ApiResponse res = (ApiResponse) msg.obj;
            String result = res.getMessage();
            activity.dismissDialog();
            // A select_status other than 0 or 1 only dismisses the dialog.
            if(SelectActivity.select_status==1){
                activity.showCommitDialog("添加绑定小区", "您选择添加的小区已成功绑定", "关闭");
            }else if(SelectActivity.select_status==0){
                Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                activity.setCom_id(activity.selectedId);
                activity.setCom_name(activity.selectedName);
                ((MainActivity)SelectActivity.context).reloadCommunity();
                ActivityHelper.finishActivities();
            }
        }
    }
}
