/*
 * Parses the payment history on the UI thread and hands it to the history screen. A LOAD_SUCCESS
 * response is read as a JSON array of order records, each copied into a BlurHistoryItem in
 * allRecords. When at least one record exists, filteredRecords starts as a copy of allRecords and
 * setupList builds the list. LOAD_FAILURE only dismisses the dialog and shows the error message.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BlurHistoryItem;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BlurHistoryHandler extends Handler {
	final BlurHistoryActivity activity;
	
	BlurHistoryHandler(BlurHistoryActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.LOAD_FAILURE) {
			activity.dismissDialog();
			String errMsg = (String) msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.LOAD_SUCCESS) {
			ApiResponse r = (ApiResponse) msg.obj;
			String returnData = (String) r.getData();
			// allRecords is replaced before parsing, so each load starts from an empty list.
			activity.allRecords = new ArrayList<BlurHistoryItem>();
			try {
				JSONArray jsonArray;
				
				jsonArray = new JSONArray(returnData);
				for (int i = 0, size = jsonArray.length(); i < size; i++) {
					
					BlurHistoryItem aRecord = new BlurHistoryItem();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					int item_id;
					String item_name;
					String CityName;
					float pay_money;
					String account;
					String user_name;
					String order_time;
					String lifepay_state;
					
					item_id = JsonUtil.getInt(jsonObject, "item_id", 0);
					item_name = JsonUtil.getString(jsonObject, "item_name");
					CityName = JsonUtil.getString(jsonObject, "CityName");
					// getDouble throws when pay_money is missing, which ends parsing; records read
					// before the bad one are still shown.
					pay_money = (float) jsonObject.getDouble("pay_money");
					account = JsonUtil.getString(jsonObject, "account");
					user_name = JsonUtil.getString(jsonObject, "user_name");
					order_time = JsonUtil.getString(jsonObject, "order_time");
					lifepay_state = JsonUtil.getString(jsonObject, "lifepay_state");
					aRecord.setItemId(item_id);
					aRecord.setItemName(item_name);
					aRecord.setCityName(CityName);
					aRecord.setPayMoney(pay_money);
					aRecord.setAccount(account);
					aRecord.setUserName(user_name);
					aRecord.setOrderTime(order_time);
					aRecord.setLifepayState(lifepay_state);
					activity.allRecords.add(aRecord);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}		
			activity.dismissDialog();
			if (activity.allRecords != null && activity.allRecords.size() != 0) {
				// A separate list, so changes to filteredRecords leave allRecords whole.
				activity.filteredRecords = new ArrayList<BlurHistoryItem>(
						activity.allRecords);
				activity.setupList();
			} else {
				// Reached when there are no records or when the first record fails to parse.
				Toast.makeText(activity, "暂无历史记录", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
