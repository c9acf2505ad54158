/*
 * Handles the activity-list result posted by ChoujiangLoadThread. FAILURE carries a message
 * string, which is shown as a toast. SUCCESS carries an ApiResponse whose data is a JSON array;
 * each element becomes a ChoujiangItem in a new activity.sourceList, and initList then builds the
 * list from it.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ChoujiangItem;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChoujiangAnnounceHandler extends Handler {
	final ChoujiangActivity activity;
	ChoujiangAnnounceHandler(ChoujiangActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == RequestCodes.FAILURE){
			String message = (String) msg.obj;
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			
		}else if(msg.what == RequestCodes.SUCCESS){
    		ApiResponse response = (ApiResponse) msg.obj;
    		// The data must be a String holding a JSON array, or the cast and parse fail.
    		String returnData = (String) response.getData();
    		System.out.println("returnData:"+returnData);
    		
    		// The list is replaced, not cleared, so a reload drops every earlier entry.
    		activity.sourceList = new ArrayList<ChoujiangItem>();
    		
    		JSONArray prizeArray;
			try {
				prizeArray = new JSONArray(returnData);
				int length = prizeArray.length();
				for(int i=0;i<length;i++){
		    		JSONObject prizeObject = prizeArray.getJSONObject(i);
		    		ChoujiangItem choujiangItem = new ChoujiangItem();
		    		// A missing id or state becomes 0, and the adapter shows state 0 as an open
		    		// activity.
		    		int id = JsonUtil.getInt(prizeObject, "id", 0);
		    		String title = JsonUtil.getString(prizeObject, "title");
		    		String imageUrl = JsonUtil.getString(prizeObject, "images");
		    		String key = JsonUtil.getString(prizeObject, "method");
		    		String expireTime = JsonUtil.getString(prizeObject, "expire_time");
		    		int state = JsonUtil.getInt(prizeObject, "state",0);
		    		String startTime = JsonUtil.getString(prizeObject, "start_time");
		    		choujiangItem.setId(id);
		    		choujiangItem.setTitle(title);
		    		choujiangItem.setImages(imageUrl);
		    		choujiangItem.setMethod(key);
		    		choujiangItem.setExpireTime(expireTime);
		    		choujiangItem.setState(state);
		    		choujiangItem.setStartTime(startTime);
		    		activity.sourceList.add(choujiangItem);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		
    		
    		// sourceList was assigned a new list just above, so this check passes on every
    		// SUCCESS.
    		if (activity.sourceList != null)
    			activity.initList();

    	}
	}
}
