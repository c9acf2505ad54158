/*
 * Handles the coupon-type reply for MyCouponTypeActivity on its looper's thread. A failure carries
 * a String that is toasted. A success carries an ApiResponse whose data holds a card_coupon array.
 * Each entry is copied into a ProfileInfo and appended to the activity's coupons list.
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

class MyCouponTypeHandler extends Handler {
	final MyCouponTypeActivity activity;

	MyCouponTypeHandler(MyCouponTypeActivity mycoupontypeactivity1) {
		activity = mycoupontypeactivity1;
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
				// A missing or non-array card_coupon key throws JSONException into the catch
				// before any coupon is added, so the list stays as it was.
				JSONArray jsonDataArray = allJson
						.getJSONArray("card_coupon");
				int listLength = jsonDataArray.length();
				for (int i = 0; i < listLength; i++) {
					JSONObject profile = jsonDataArray
							.getJSONObject(i);
					ProfileInfo profileTemp = new ProfileInfo();
					String storeLogo = JsonUtil.getString(profile, "store_logo");
					String storeName = JsonUtil.getString(profile, "store_name");
					int storeId = JsonUtil.getInt(profile, "store_id", 0);
					int expire = JsonUtil.getInt(profile, "expire", 0);
					String expireTime = JsonUtil.getString(profile, "expire_time");
					String couponValue = JsonUtil.getString(profile, "coupon_value");
					String couponSn = JsonUtil.getString(profile, "coupon_sn");
					// Same field mapping as MyCouponHandler, without the content field: name is
					// the logo URL, phone the store name, serial the store id, level the expire
					// value, nickname the expire time, city the coupon value and region the coupon
					// serial.
					profileTemp.setName(storeLogo);
					profileTemp.setPhone(storeName);
					profileTemp.setSerial(storeId);
					profileTemp.setLevel(expire);
					profileTemp.setNickname(expireTime);
					profileTemp.setCity(couponValue);
					profileTemp.setRegion(couponSn);
					// Appended to the existing list, which this handler does not clear.
					activity.coupons.add(profileTemp);
				}
				activity.dismissDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
