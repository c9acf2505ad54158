/*
 * Handles the results of the community request for MainActivity on the handler's looper thread.
 * FAILURE dismisses the progress dialog and toasts the message, NOTICE only toasts, and DONE calls
 * getMerchantInfo and then opens AccountActivity. SUCCESS parses a JSON array into a fresh
 * shopList of Community entries, then dismisses the dialog and shows the selection dialog with
 * that list.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Community;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyHandler extends Handler {
	
	final MainActivity activity;
	
	CompanyHandler(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {	
			if (msg.what == RequestCodes.FAILURE) {
				activity.dismissDialog();
				String errorMsg = (String) msg.obj;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			} 
			else if(msg.what == RequestCodes.SUCCESS){
				ApiResponse response = (ApiResponse) msg.obj;
				String returnData = (String) response.getData();
				Log.d("returnData:"+returnData,"\n");
				try {
					JSONArray array =new JSONArray(returnData);
					// shopList is replaced, not appended to. If parsing fails midway, the entries
					// read so far are still shown, because the dismiss and showSelectDialog calls
					// come after the catch.
					activity.shopList = new ArrayList<Community>();
					for(int i=0,length=array.length();i<length;i++){
						JSONObject obj  = array.getJSONObject(i);
						Community c = new Community();
						
						String com_name 	= JsonUtil.getString(obj,"com_name");
						String province 	= JsonUtil.getString(obj,"province");
						String city 		= JsonUtil.getString(obj,"city");
						String area 		= JsonUtil.getString(obj,"area");
						int com_id 			= JsonUtil.getInt(obj,"com_id",0);
						
						Log.d("com_name:"+com_name,"\n");
						Log.d("province:"+province,"\n");
						Log.d("city:"+city,"\n");
						Log.d("area:"+area,"\n");
						Log.d("com_id"+com_id,"\n");
						
						c.setId(com_id);
						c.setName(com_name);
						
						// With a null province the address stays unset. One specific province
						// literal keeps only city plus area, and any other province keeps all
						// three parts joined: province P, city C and area A give "PCA".
						if(province != null){
							if(province.equals("北京市")){
								c.setAddress(city+area);
							}else{
								c.setAddress(province+city+area);
							}
						}
						
						// An entry with com_id 1 is parsed but left out of the list.
						if(com_id !=1){
							activity.shopList.add(c);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.dismissDialog();
				activity.showSelectDialog(activity.shopList);
			}
			else if (msg.what == RequestCodes.NOTICE) {
				String errorMsg = (String) msg.obj;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			} 
			else if (msg.what == RequestCodes.DONE) {
				activity.getMerchantInfo();
				Intent intent = new Intent(activity,AccountActivity.class);
				activity.startActivity(intent);
			}
	}
}
