/*
 * Fills MainActivity's recommended-business area from handler messages. DONE clears
 * recommendLayout. NOTICE parses a JSON array of store ads into a new businessData list of Coupon2
 * entries and calls refreshBusinessList. Any other code is ignored.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreHandler extends Handler {
	
	final MainActivity activity;
	
	StoreHandler(MainActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		
			if (msg.what == RequestCodes.DONE) {
				// DONE only empties the layout and leaves businessData as it was.
				activity.recommendLayout.removeAllViews();
			}
			
			else if(msg.what == RequestCodes.NOTICE){
				
				// Here NOTICE carries an ApiResponse whose data is the raw JSON array text,
				// whereas CompanyHandler treats NOTICE as a message string.
				ApiResponse response = (ApiResponse) msg.obj;
				String returnData = (String) response.getData();
				Log.d("returnData:"+returnData,"\n");

				// businessData is replaced before parsing. A JSON error midway keeps the entries
				// read so far, and refreshBusinessList still shows them; an empty array gives an
				// empty list.
				activity.businessData = new ArrayList<Coupon2>();
				
				try {
					JSONArray array =new JSONArray(returnData);
					for(int i=0,length=array.length();i<length;i++){
						JSONObject obj  = array.getJSONObject(i);
						// Each JSON field is copied one-to-one onto the Coupon2 through its
						// matching setter.
						Coupon2 business = new Coupon2();
						
						String store_name 	= JsonUtil.getString(obj,"store_name");
						int store_id 		= JsonUtil.getInt(obj,"store_id",0);
						String title 		= JsonUtil.getString(obj,"title");
						String address 		= JsonUtil.getString(obj,"address");
						String ad_image 	= JsonUtil.getString(obj,"ad_image");
						String store_logo 	= JsonUtil.getString(obj,"store_logo");
						String end_time 	= JsonUtil.getString(obj,"end_time");
						String notice 		= JsonUtil.getString(obj,"notice");
						String tel	 		= JsonUtil.getString(obj,"tel");
						int ad_id 			= JsonUtil.getInt(obj,"ad_id",0);
						int visit_count 	= JsonUtil.getInt(obj,"visit_count",0);
						String cate_name 	= JsonUtil.getString(obj,"cate_name");
						String store_type 	= JsonUtil.getString(obj,"store_type");
						
						business.setStoreName(store_name);
						business.setStoreId(store_id);
						business.setTitle(title);
						business.setAddress(address);
						business.setAdImage(ad_image);
						business.setStoreLogo(store_logo);
						business.setEndTime(end_time);
						business.setNotice(notice);
						business.setTel(tel);
						business.setAdId(ad_id);
						business.setVisitCount(visit_count);
						business.setCateName(cate_name);
						business.setStoreType(store_type);
						activity.businessData.add(business);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(activity.businessData != null){
					activity.refreshBusinessList();
				}
				else{
					activity.recommendLayout.removeAllViews();
				}
				
	    }
	}
}
