/*
 * Handles the coupon-list reply for MyCouponActivity on its looper's thread. A failure carries a
 * String that is toasted. A success carries an ApiResponse whose data is a JSON object with a
 * card_coupon array, and each entry is copied into a ProfileInfo in the activity's coupons list.
 * The activity then builds its list if at least one coupon was read.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCouponHandler extends Handler {
	final MyCouponActivity activity;

	MyCouponHandler(MyCouponActivity mycouponactivity1) {
		activity = mycouponactivity1;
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
			// The list is replaced before parsing, so coupons from an earlier reply never remain.
			activity.coupons = new ArrayList();
			try {
				JSONObject allJson = new JSONObject(data);
				JSONArray jsonDataArray = allJson.getJSONArray("card_coupon");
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
					String couponValue=JsonUtil.getString(profile, "coupon_value");
					String couponSn=JsonUtil.getString(profile, "coupon_sn");
					String content=JsonUtil.getString(profile, "content");
					// MyCouponAdapter reads this mapping back: name is the logo URL, phone the
					// store name, nickname the expire time, city the coupon value, region the
					// coupon serial and postcode the content.
					profileTemp.setName(storeLogo);
					profileTemp.setPhone(storeName);
					profileTemp.setSerial(storeId);
					profileTemp.setLevel(expire);
					profileTemp.setNickname(expireTime);
					profileTemp.setCity(couponValue);
					profileTemp.setRegion(couponSn);
					profileTemp.setPostcode(content);
					activity.coupons.add(profileTemp);
				}
				activity.dismissDialog();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.dismissDialog();
				Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
			}
			if (activity.coupons != null && activity.coupons.size() != 0) {
				activity.setupList();
			}
		}
	}
}
