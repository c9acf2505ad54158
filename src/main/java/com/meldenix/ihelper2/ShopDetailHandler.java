/*
 * Turns the store detail result posted by ShopDetailLoadThread into a BusinessInfo on
 * BusinessOnlineShopDetailActivity. FAILURE shows the message as a toast. SUCCESS parses the data
 * string as a JSON object, sets the title, reads every field, then fills shopInfo and calls
 * refreshView. refreshView runs only when all reads succeed.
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

class ShopDetailHandler extends Handler {
	final BusinessOnlineShopDetailActivity activity;
	ShopDetailHandler(BusinessOnlineShopDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what== RequestCodes.FAILURE){
			String message = (String) msg.obj;
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}else if(msg.what == RequestCodes.SUCCESS){
    		ApiResponse response = (ApiResponse) msg.obj;
    		String returnData = (String) response.getData();
    		System.out.println("returnData:"+returnData);
    		JSONObject data;
			try {
				data = new JSONObject(returnData);
				// shopInfo is replaced before any read. Because the setters all come after the
				// reads, a failed parse leaves it empty and refreshView is not called.
				activity.shopInfo = new BusinessInfo();
				String store_name = JsonUtil.getString(data, "store_name");
				// The title is set before the required fields are read, so it changes even when
				// parsing fails later.
				activity.initTitle(false,store_name);
				int store_id = JsonUtil.getInt(data, "store_id",0);
				String address = JsonUtil.getString(data, "address");
				String store_banner = JsonUtil.getString(data, "store_banner");
				String tel = JsonUtil.getString(data, "tel");
				// score, is_export, is_member and privilege use the throwing JSONObject getters,
				// so a missing key aborts the whole update; the JsonUtil getInt reads fall back to
				// 0.
				float score = (float) data.getDouble("score");
				int comment_num = JsonUtil.getInt(data, "comment_num",0);
				String work_time = JsonUtil.getString(data, "work_time");
				String desc = JsonUtil.getString(data, "desc");
				Boolean is_export = data.getBoolean("is_export");
				Boolean is_member = data.getBoolean("is_member");
				JSONArray privilege = data.getJSONArray("privilege");
				Object privilegeStr;
				List<String> privilegeList = new ArrayList<String>();
				for(int j=0; j<privilege.length();j++){
					privilegeStr = privilege.get(j);
					// Each privilege entry must be a JSON string for this cast to succeed.
					privilegeList.add((String)privilegeStr);
				}
				
				// The panorama URL is stored on the activity itself, apart from shopInfo.
				activity.url = JsonUtil.getString(data, "panorama_url");
				activity.shopInfo.setName(store_name);
				activity.shopInfo.setId(store_id);
				activity.shopInfo.setAddress(address);
				activity.shopInfo.setImage(store_banner);
				activity.shopInfo.setTel(tel);
				activity.shopInfo.setScore(score);
				activity.shopInfo.setCommentNum(comment_num);
				activity.shopInfo.setDesc(desc);
				activity.shopInfo.setWorkTime(work_time);
				activity.shopInfo.setExport(is_export);
				activity.shopInfo.setMember(is_member);
				activity.shopInfo.setPrivileges(privilegeList);
				
				activity.refreshView();

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
    	}
	}
}
