/*
 * Handles every result message for CouponActivity. LOAD codes come from CouponDetailThread:
 * success copies the ad's fields onto the activity and calls showCoupon. RECORD codes from
 * CouponRecordThread are accepted and ignored. Any ACTION_SUCCESS, such as the one from
 * CouponCommunityThread, flips the favorite state and its icon.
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

class CouponHandler extends Handler {
    final CouponActivity activity;

    CouponHandler(CouponActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

	if (msg.what == RequestCodes.LOAD_FAILURE) {
	    String data = (String) msg.obj;
	    Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
	} else if (msg.what == RequestCodes.LOAD_SUCCESS) {
	    ApiResponse resp = (ApiResponse) msg.obj;
	    String returnData = (String) resp.getData();
	    System.out.println("returnData:" + returnData);
	    try {
		JSONObject json = new JSONObject(returnData);
		// Fields are written straight onto the activity, and showCoupon reads them after parsing.
		this.activity.storeName = JsonUtil.getString(json, "store_name");
		this.activity.storeId = JsonUtil.getInt(json, "store_id", 0);
		this.activity.couponTitle = JsonUtil.getString(json, "title");
		this.activity.address = JsonUtil.getString(json, "address");
		this.activity.adImage = JsonUtil.getString(json, "ad_image");
		this.activity.endTime = JsonUtil.getString(json, "end_time");
		this.activity.notice = JsonUtil.getString(json, "notice");
		this.activity.tel = JsonUtil.getString(json, "tel");
		// favorited is 1 when collected and 0 otherwise, defaulting to 0 when the key is missing.
		this.activity.favorited = JsonUtil.getInt(json,
			"is_collect", 0);

	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	    // Called even after a parse error, with whatever fields were set before it.
	    this.activity.showCoupon();
	} else if (msg.what == RequestCodes.RECORD_FAILURE||msg.what == RequestCodes.RECORD_SUCCESS){
	} else if (msg.what == RequestCodes.ACTION_FAILURE) {
	    // ACTION failures carry the message String.
	    String data = (String) msg.obj;
	    Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
	} else if (msg.what == RequestCodes.ACTION_SUCCESS) {
	    // Only values 1 and 0 toggle: 1 becomes 0 with the qxshoucang icon, 0 becomes 1 with the
	    // shoucang icon, and any other value changes nothing.
	    if (this.activity.favorited == 1) {
		Toast.makeText(this.activity, "取消收藏", Toast.LENGTH_SHORT)
			.show();
		this.activity.favorited = 0;
		this.activity.nextIv.setImageResource(R.drawable.qxshoucang);
	    } else if (this.activity.favorited == 0) {
		Toast.makeText(this.activity, "收藏成功", Toast.LENGTH_SHORT)
			.show();
		this.activity.favorited = 1;
		this.activity.nextIv.setImageResource(R.drawable.shoucang);
	    }
	}

    }

}
