/*
 * Processes the setSurfWifi result for DongshengWifiWebActivity. On success it parses the data as
 * a JSON object, stores its "state" field in loadState and shows a toast only when the state is 0.
 * On failure the message is cast to a String and the screen stays unchanged.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

class WifiWebResultHandler extends Handler{
	final DongshengWifiWebActivity activity;
	
	WifiWebResultHandler(DongshengWifiWebActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		if (msg.what == RequestCodes.MSG_DATA_FAILURE) {
			String s = (String) msg.obj;
		}else if(msg.what==RequestCodes.MSG_DATA_SUCCESS){
			String returnData = (String)((ApiResponse)msg.obj).getData();
			System.out.println("returnData:"+returnData);
			try {
				// A parse error is thrown before loadState is assigned, so it keeps its previous
				// value and no toast appears.
				JSONObject json = new JSONObject(returnData);
				activity.loadState = JsonUtil.getInt(json, "state", -1);
				if(activity.loadState==0){
					Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u6210\u529f", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
}
