/*
 * Turns the store-detail query into a fresh BusinessInfo on PropertyDetailActivity and then calls
 * bindDetail to display it. A QUERY_FAILURE only toasts the message. Every value is read from the
 * JSON first and only then copied into the object, so bindDetail sees a fully filled object or is
 * not called at all.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PropertyDetailHandler extends Handler {
	final PropertyDetailActivity	activity	;
	PropertyDetailHandler(PropertyDetailActivity	activity	)
	{
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == RequestCodes.QUERY_FAILURE){
			String msgs=(String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
		}
		else if(msg.what == RequestCodes.QUERY_SUCCESS){
			ApiResponse resp=(ApiResponse)msg.obj;
			String returnData=(String)resp.getData();
			System.out.println("returnData:"+returnData);
			try {
				JSONObject json=new JSONObject(returnData);
				// The new object replaces activity.business before parsing. If parsing then
				// throws, the activity holds an empty BusinessInfo and bindDetail is not called.
				activity.business = new BusinessInfo();
				
				String storeName=JsonUtil.getString(json, "store_name");
				int storeId=JsonUtil.getInt(json, "store_id",0);
				String store_addr=JsonUtil.getString(json, "address");
				String jurisdiction=JsonUtil.getString(json, "store_banner");
				String phone=JsonUtil.getString(json, "tel");
				// The org.json getDouble, getBoolean and getJSONArray getters throw JSONException
				// when a key is missing, which ends the parse at that point.
				float score=(float)json.getDouble("score");
				int commentNum=JsonUtil.getInt(json, "comment_num",0);
				String workTime=JsonUtil.getString(json, "work_time");
				String content=JsonUtil.getString(json, "desc");
				
				Boolean export=json.getBoolean("is_export");
				Boolean isStoreMember=json.getBoolean("is_member");
				JSONArray jsonArray = json.getJSONArray("privilege");
				List<String> subsidies=new ArrayList<String>();
				for (int i=0; i <jsonArray.length(); i++) {
					// Each privilege entry is cast to String. A non-string entry throws
					// ClassCastException, which is not caught.
					String item = (String) jsonArray.get(i);
					subsidies.add(item);
				}
				
				activity.business.setStoreName(storeName);
				activity.business.setStoreId(storeId);
				activity.business.setAddress(store_addr);
				activity.business.setBanner(jurisdiction);
				activity.business.setTel(phone);
				activity.business.setScore(score);
				activity.business.setCommentNum(commentNum);
				activity.business.setDesc(content);
				activity.business.setWorkTime(workTime);
				activity.business.setExport(export);
				activity.business.setMember(isStoreMember);
				activity.business.setPrivileges(subsidies);
				
				// This call comes after every setter, so the display reads a complete object.
				activity.bindDetail();
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
