/*
 * Handles the card-list reply for MyCardTypeActivity on its looper's thread. A failure message
 * carries a String that is toasted. A success message carries an ApiResponse whose data is a JSON
 * object with two arrays, card_member and card_coupon. Each entry becomes a ProfileInfo appended
 * to the activity's cardList or typeCards, which MyCardTypeClickListener later hands to
 * MyCardActivity.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCardTypeHandler extends Handler {
	final MyCardTypeActivity activity;

	MyCardTypeHandler(MyCardTypeActivity mycardtypeactivity1) {
		activity = mycardtypeactivity1;
	}

	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.MSG_FAILURE) {
			activity.dismissDialog();
			String errMsg = (String) msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.MSG_SUCCESS) {
			final ApiResponse json = (ApiResponse) msg.obj;
			final String data = (String) json.getData();
			System.out.println("returnData:" + data);
			try {
				JSONObject allJson = new JSONObject(data);
				// getJSONArray throws JSONException when a key is missing or not an array, so both
				// keys must be present before either list gets any entries.
				JSONArray jsonCardArray = allJson.getJSONArray("card_member");
				JSONArray jsonCouponArray = allJson.getJSONArray("card_coupon");
				int listLength = jsonCardArray.length();
				int length = jsonCouponArray.length();
				for (int i = 0; i < listLength; i++) {
					JSONObject profile = jsonCardArray
							.getJSONObject(i);
					ProfileInfo profileTemp = new ProfileInfo();
					String storeLogo = JsonUtil.getString(profile, "store_logo");
					String storeName = JsonUtil.getString(profile, "store_name");
					int storeId = JsonUtil.getInt(profile, "store_id", 0);
					// ProfileInfo fields are reused here: name holds the logo URL, phone the store
					// name and serial the store id.
					profileTemp.setName(storeLogo);
					profileTemp.setPhone(storeName);
					profileTemp.setSerial(storeId);
					// Entries are appended to the activity's existing lists, which this handler
					// does not clear.
					activity.cardList.add(profileTemp);
				}
				for (int i = 0; i < length; i++) {
					JSONObject profile = jsonCouponArray
							.getJSONObject(i);
					ProfileInfo profileTemp = new ProfileInfo();
					String storeLogo = JsonUtil.getString(profile, "store_logo");
					String storeName = JsonUtil.getString(profile, "store_name");
					int storeId = JsonUtil.getInt(profile, "store_id", 0);
					int expire = JsonUtil.getInt(profile, "expire", 0);
					profileTemp.setName(storeLogo);
					profileTemp.setPhone(storeName);
					profileTemp.setSerial(storeId);
					// Coupon-card entries also keep expire in level.
					profileTemp.setLevel(expire);
					activity.typeCards.add(profileTemp);
				}
				activity.dismissDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
