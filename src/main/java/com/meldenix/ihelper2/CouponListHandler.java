/*
 * Turns the second-stage reply into the activity's coupon list and its label. SECOND_FAILURE shows
 * the error text in a toast. SECOND_SUCCESS parses a JSON array into activity.coupons, puts a
 * no-coupon choice first, then sets the prompt text and arrow image from how many real coupons
 * came back.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Coupon;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponListHandler extends Handler{

	final OrderFormActivity activity;
	
	CouponListHandler(OrderFormActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {	
		if(msg.what == RequestCodes.SECOND_FAILURE){

			String error = (String)msg.obj;
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}else if(msg.what == RequestCodes.SECOND_SUCCESS){
		
			ApiResponse response = (ApiResponse)msg.obj;
			String returnData = (String)response.getData();
			Log.d("returnData:"+returnData,"");
			
			try {
				// A malformed reply throws here, before the old list is replaced; a bad element
				// later throws mid-loop and leaves a partly filled list with the label unchanged.
				JSONArray array = new JSONArray(returnData);
				activity.coupons = new ArrayList<Coupon>();
				// first entry lets the user choose no coupon
				Coupon coupon2 = new Coupon();
				coupon2.setGoodsId(0);
				coupon2.setCouponNo("");
				coupon2.setCouponName("不使用优惠券");
				coupon2.setPrice("0.0");
				activity.coupons.add(coupon2);
				
				//遍历,获取数据
				for (int j = 0;  j < array.length(); j++) {
					JSONObject obj = array.getJSONObject(j);
					Coupon info = new Coupon();
					int goods_id = JsonUtil.getInt(obj, "goods_id", 0);
					String coupon_no = JsonUtil.getString(obj, "coupon_no");
					String coupon_name = JsonUtil.getString(obj, "coupon_name");
					String price = JsonUtil.getString(obj, "price");
					info.setGoodsId(goods_id);
					info.setCouponNo(coupon_no);
					info.setCouponName(coupon_name);
					info.setPrice(price);
					activity.coupons.add(info);
				}
				// Index 0 is always the no-coupon entry, so a size above 1 means at least one real
				// coupon. An array of two gives size 3 and the prompt; an empty array gives size 1
				// and the none-available text.
				if(activity.coupons.size() > 1){
					activity.couponText.setText("请选择优惠券");
					activity.youhuiImageView.setVisibility(View.VISIBLE);
				}else{
					activity.couponText.setText("您没有可用的优惠券");
					activity.youhuiImageView.setVisibility(View.INVISIBLE);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
