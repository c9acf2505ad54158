/*
 * Turns the detail-load result into activity fields. On success it parses the response data as a
 * JSON array and copies the first object's id, picture URL, expiry time, price and collect flag
 * into the activity. It also builds name from the tag followed by icname, then calls refreshView.
 * A failure only toasts the message.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GlobalDetailHandler extends Handler {

	
	final GlobalDetailActivity activity;
	
	GlobalDetailHandler(GlobalDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==RequestCodes.REQUEST_FAILURE){
			String msg1 = (String)msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();	
		}else if(msg.what==RequestCodes.REQUEST_SUCCESS){
			ApiResponse response = (ApiResponse)msg.obj;
			// The response data is cast to String and must hold a JSON array.
			String returnData = (String) response.getData();
			System.out.println("returnData:" + returnData);
			JSONArray ad;
			try {
				ad = new JSONArray(returnData);
				// Only index 0 is read; an empty or malformed array throws JSONException, which is
				// printed, and any fields not yet reached keep their earlier values.
				JSONObject globalDetails = ad.getJSONObject(0);
				String icName = JsonUtil.getString(globalDetails, "icname");
				String global = JsonUtil.getString(globalDetails, "tag");
				activity.id = JsonUtil.getInt(globalDetails, "id",0);
				activity.imageUrl = JsonUtil.getString(globalDetails, "pic");
				activity.time = JsonUtil.getString(globalDetails, "expire_time");
				activity.price = JsonUtil.getString(globalDetails, "price");
				activity.isCollect = JsonUtil.getInt(globalDetails, "is_collect",0);
				// Example: tag "A" and icname "B" give the name "AB".
				activity.name = global + icName;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			// refreshView runs even after a parse failure, so it shows whatever field values are
			// present.
			activity.refreshView();
		}
	}
}
