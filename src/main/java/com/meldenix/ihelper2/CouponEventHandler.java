/*
 * Handles store-ad list results from CouponEventListThread. On ACTION_FAILURE it toasts the
 * message string. On ACTION_SUCCESS it parses the response data as a JSON array into a new Coupon2
 * list on activity.coupons, then calls initList.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Coupon2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponEventHandler extends Handler {
    final CouponEventActivity activity;

    CouponEventHandler(CouponEventActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

	if (msg.what == com.meldenix.ihelper2.util.RequestCodes.ACTION_FAILURE) {
	    // For failures msg.obj is the message String, not an ApiResponse.
	    String data = (String) msg.obj;
	    Toast.makeText(activity, data , Toast.LENGTH_SHORT).show();
	} else if (msg.what == com.meldenix.ihelper2.util.RequestCodes.ACTION_SUCCESS) {
	    ApiResponse resp = (ApiResponse) msg.obj;
	    // For success msg.obj is the ApiResponse, and its data must be a String holding a JSON
	    // array.
	    String returnData = (String) resp.getData();
	    System.out.println("returnData:" + returnData);
	    try {
		// If the data is not a valid array, the exception comes before coupons is replaced, so the
		// activity keeps its previous coupons value.
		JSONArray jsonArray = new JSONArray(returnData);
		// A new list replaces the old one, so each load rebuilds coupons rather than appending to
		// it.
		activity.coupons = new ArrayList<Coupon2>();
		int len = jsonArray.length();
		for (int i = 0; i < len; i++) {
		    JSONObject json = jsonArray.getJSONObject(i);
		    Coupon2 coupon = new Coupon2();
		    String store_name = JsonUtil.getString(json, "store_name");
		    // The numeric fields store_id, ad_id and sort fall back to 0 when missing.
		    int store_id = JsonUtil.getInt(json, "store_id", 0);
		    String title = JsonUtil.getString(json, "title");
		    String address = JsonUtil.getString(json, "address");
		    String ad_image = JsonUtil.getString(json, "ad_image");
		    String store_logo = JsonUtil.getString(json, "store_logo");
		    String end_time = JsonUtil.getString(json, "end_time");
		    String notice = JsonUtil.getString(json, "notice");
		    String tel = JsonUtil.getString(json, "tel");
		    int ad_id = JsonUtil.getInt(json, "ad_id", 0);
		    int sort = JsonUtil.getInt(json, "sort", 0);
		    String cate_name = JsonUtil.getString(json, "cate_name");
		    coupon.setStoreName(store_name);
		    coupon.setStoreId(store_id);
		    coupon.setTitle(title);
		    coupon.setAddress(address);
		    coupon.setAdImage(ad_image);
		    coupon.setStoreLogo(store_logo);
		    coupon.setEndTime(end_time);
		    coupon.setNotice(notice);
		    coupon.setTel(tel);
		    coupon.setAdId(ad_id);
		    coupon.setSort(sort);
		    coupon.setCateName(cate_name);
		    activity.coupons.add(coupon);

		}

	    } catch (JSONException e) {
		// Coupons parsed before a bad element stay in the list.
		e.printStackTrace();
	    }
	    // initList runs after every success message, even when parsing failed part-way.
	    this.activity.initList();
	}
    }

}
