/*
 * Handles coupon list results. On ACTION_FAILURE it toasts the message string. On ACTION_SUCCESS
 * it parses the response data as a JSON array into a new Coupon2 list on the activity, then calls
 * initList. A bad element stops parsing, but the coupons read before it stay and initList still
 * runs.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponGlobalHandler extends Handler {
    final CouponGlobalActivity activity;

    CouponGlobalHandler(CouponGlobalActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

	if (msg.what == RequestCodes.ACTION_FAILURE) {
	    String data = (String) msg.obj;
	    Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
	} else if (msg.what == RequestCodes.ACTION_SUCCESS) {
	    ApiResponse resp = (ApiResponse) msg.obj;
	    String returnData = (String) resp.getData();
	    System.out.println("returnData:" + returnData);
	    try {
		JSONArray jsonArray = new JSONArray(returnData);
		// Replaced, not appended, on each successful load.
		this.activity.coupons = new ArrayList<Coupon2>();
		int len = jsonArray.length();
		for (int i = 0; i < len; i++) {
		    JSONObject json = jsonArray.getJSONObject(i);
		    Coupon2 coupon = new Coupon2();
		    // Each element's id passes through the static CouponGlobalActivity.id, so after the
		    // loop that field holds the last element's id, or 0 if it was missing.
		    CouponGlobalActivity.id = JsonUtil.getInt(json, "id", 0);
		    String title = JsonUtil.getString(json, "icname");
		    String pic = JsonUtil.getString(json, "pic");
		    String expireTime = JsonUtil.getString(json, "expire_time");
		    String price = JsonUtil.getString(json, "price");
		    String tag = JsonUtil.getString(json, "tag");
		    // is_collect falls back to 0 when the key is absent.
		    int is_collect = JsonUtil.getInt(json, "is_collect", 0);
		    coupon.setId(CouponGlobalActivity.id);
		    // The name is the tag followed directly by icname, so tag "A" and icname "B" give
		    // "AB".
		    coupon.setName(new StringBuilder(String.valueOf(tag)).append(title)
			    .toString());
		    coupon.setPic(pic);
		    coupon.setExpireTime(expireTime);
		    coupon.setPrice(price);
		    coupon.setIsCollect(is_collect);
		    activity.coupons.add(coupon);

		}

	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	    // Runs after every success message, including partial parses.
	    this.activity.initList();
	}
    }

}
