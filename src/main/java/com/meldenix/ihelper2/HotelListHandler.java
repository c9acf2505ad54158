/*
 * Runs on the handler's thread and turns the hotel-list request's result into the activity's hotel
 * lists. On failure it dismisses the progress dialog, empties allHotels and shows the error text
 * as a toast. On success it parses the response data as a JSON array of store objects into
 * BusinessInfo entries. It then copies allHotels into a fresh shownHotels, dismisses the dialog
 * and reapplies the current sort.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotelListHandler extends Handler {
	
	final DongshengJiudianActivity activity;
	
	HotelListHandler(DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj is a String for MSG_FAIL and an ApiResponse for MSG_SUCCESS, the same shapes
		// HotelListThread posts.
		if (msg.what == RequestCodes.MSG_FAIL) {
			activity.dismissDialog();
			activity.allHotels = new ArrayList<BusinessInfo>();
			String err = (String) msg.obj;
			Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.MSG_SUCCESS) {
			ApiResponse response = (ApiResponse) msg.obj;
			String returnData = (String) response.getData();
			System.out.println("returnData:" + returnData);
			// A new list replaces the old one rather than clearing it, so any earlier reference
			// still holds the previous entries.
			activity.allHotels = new ArrayList<BusinessInfo>();
			// A parse error keeps the hotels read so far; a missing or non-numeric score or
			// min_price is read as 0, like the other numeric fields.
			try {
				JSONArray hotelArray = new JSONArray(returnData);
				int len = hotelArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject hotelObj = hotelArray.getJSONObject(i);
					String name = JsonUtil.getString(hotelObj, "store_name");
					int id = JsonUtil.getInt(hotelObj, "store_id", 0);
					String address = JsonUtil.getString(hotelObj, "address");
					String logoUrl = JsonUtil.getString(hotelObj, "store_logo");
					float score = (float) hotelObj.optDouble("score", 0);
					float price = (float) hotelObj.optDouble("min_price", 0);
					int distance = JsonUtil.getInt(hotelObj, "distance", 0);
					
					BusinessInfo info = new BusinessInfo();
					info.setName(name);
					info.setId(id);
					info.setAddress(address);
					info.setImageUrl(logoUrl);
					info.setDistance(distance);
					info.setScore(score);
					info.setPrice(price);
					activity.allHotels.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// shownHotels is a separate copy, so reordering it during sorting leaves allHotels in
			// server order.
			activity.shownHotels = new ArrayList<BusinessInfo>(activity.allHotels);
			activity.dismissDialog();
			activity.applySort(activity.currentSort);
		}
	}

}
