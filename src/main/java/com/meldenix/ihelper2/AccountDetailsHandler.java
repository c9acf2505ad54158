/*
 * Handles one account-details reply for AccountDetailsActivity on the thread of the looper it is
 * bound to. A failure message carries a String, which is toasted. A success message carries an
 * ApiResponse whose data string is parsed as a JSON array. Each entry becomes an AccountDetail on
 * the activity's details list, and the activity then builds its list.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AccountDetail;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the account-details result on the handler's thread. It fills details from the
 * returned JSON array, or shows the failure text.
 */
class AccountDetailsHandler extends Handler {
	final AccountDetailsActivity activity;

	AccountDetailsHandler(AccountDetailsActivity accountdetailsactivity1) {
		activity = accountdetailsactivity1;
	}

	/**
	 * The type of msg.obj depends on msg.what, so the sender must pair MSG_FAILURE with a String
	 * and MSG_SUCCESS with an ApiResponse, or the casts below throw ClassCastException.
	 */
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.MSG_FAILURE) {
			activity.dismissDialog();
			String valueString = (String) msg.obj;
			Toast.makeText(activity, valueString, Toast.LENGTH_SHORT).show();
			// Only this exact no-record text from the server shows the empty-state label;
			// setVisibility(0) is View.VISIBLE.
			if (valueString.equals("暂无记录")) {
				activity.noRecordText.setVisibility(0);
				activity.noRecordText.setText("暂无记录，到商家储值消费，享折扣哦!");
			}
		} else if (msg.what == RequestCodes.MSG_SUCCESS) {
			final ApiResponse json = (ApiResponse) msg.obj;
			final String data = (String) json.getData();
			System.out.println("returnData:" + data);
			
			// A fresh list is made for each reply, so rows from an earlier reply never mix in; if
			// parsing fails partway, the rows read before the bad element stay and are still
			// shown.
			activity.details = new ArrayList();
			try {
				JSONArray jsonAccounDetailArray = new JSONArray(data);
				int listLength = jsonAccounDetailArray.length();
				for (int i = 0; i < listLength; i++) {
					JSONObject profile = jsonAccounDetailArray.getJSONObject(i);
					AccountDetail accountTemp = new AccountDetail();
					String name = JsonUtil.getString(profile, "type");
					String add_time = JsonUtil.getString(profile, "add_time");
					String money = JsonUtil.getString(profile, "money");
					accountTemp.setType(name);
					accountTemp.setAddTime(add_time);
					accountTemp.setMoney(money);
					activity.details.add(accountTemp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.dismissDialog();
			if (activity.details == null) {
				Toast.makeText(activity, "暂无交易记录", Toast.LENGTH_SHORT).show();
			} else if (activity.details.size() != 0) {
				// Runs only for a non-empty list; an empty array leaves details empty, so no list
				// is set up and no toast appears.
				activity.setupList();
			}
		}
	}
}
