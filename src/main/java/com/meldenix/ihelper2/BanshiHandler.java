/*
 * Applies BanshiFetchThread's result on the handler's thread. Failure dismisses the dialog and
 * shows the message as a toast. Success parses the data into a new list of services and then
 * builds the list view.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ServiceItem2;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BanshiHandler extends Handler {

    final BanshiActivity activity;

    BanshiHandler(BanshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == RequestCodes.FAILURE) {
            activity.dismissDialog();
            String msg1 = (String) msg.obj;
            Toast.makeText(activity, msg1, 0).show();
        } else if(msg.what == RequestCodes.SUCCESS){
            ApiResponse result = (ApiResponse) msg.obj;
            String returnData = (String) result.getData();
            System.out.println("returnData:"+ returnData);
            try {
                // The data must be a JSON array of objects holding ser_name and ser_id; each
                // becomes a ServiceItem2, in array order.
                JSONArray serviceArr = new JSONArray(returnData);
                String ser_name;
                int ser_id;
                // Replaced before the loop, so a JSONException partway through keeps the services
                // parsed before it; if the text is not a JSON array, the previous list stays.
                activity.services = new ArrayList<ServiceItem2>();
                int len = serviceArr.length();
                for(int i = 0; i < len; i++) {
                    ServiceItem2 service = new ServiceItem2();
                    JSONObject serviceItemObj = serviceArr.getJSONObject(i);
                    ser_name = JsonUtil.getString(serviceItemObj, "ser_name");
                    ser_id = JsonUtil.getInt(serviceItemObj, "ser_id", 0);
                    service.setName(ser_name);
                    service.setId(ser_id);
                    activity.services.add(service);
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
            // Both branches dismiss the dialog. On success this comes after parsing, even when
            // parsing failed, and before initList.
            activity.dismissDialog();
            activity.initList();
        }

    }
}
