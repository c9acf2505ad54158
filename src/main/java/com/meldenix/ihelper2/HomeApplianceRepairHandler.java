/*
 * Builds the full repair service list from the load result. On success, each element of the JSON
 * array becomes a ServiceItem2 with name, info, time info, telephone and a combined address, and
 * these are collected into a fresh activity.allServices. The dialog is then dismissed and initList
 * is called. A failure dismisses the dialog and toasts the server message.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ServiceItem2;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeApplianceRepairHandler extends Handler {

	
	final HomeApplianceRepairActivity activity;
	
	HomeApplianceRepairHandler(HomeApplianceRepairActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==RequestCodes.ACTION_FAILURE){
			activity.dismissDialog();
			String msg1 = (String)msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();	
		}else if(msg.what==RequestCodes.ACTION_SUCCESS){
			ApiResponse response = (ApiResponse)msg.obj;
			String returnData = (String) response.getData();
			System.out.println("returnData:" + returnData);
			try {
				JSONArray ad = new JSONArray(returnData);
				// A new list replaces the old one on each successful response, so a reload never
				// appends to earlier results.
				activity.allServices = new ArrayList<ServiceItem2>();
				for(int i=0;i<ad.length();i++){
					
					ServiceItem2 item = new ServiceItem2();
					JSONObject service = ad.getJSONObject(i);
					
					String ser_name = JsonUtil.getString(service, "ser_name");
					String ser_info = JsonUtil.getString(service, "ser_info");
					String ser_timeinfo = JsonUtil.getString(service, "ser_timeinfo");
					String ser_province = JsonUtil.getString(service, "province");
					String ser_city = JsonUtil.getString(service, "city");
					String ser_area = JsonUtil.getString(service, "area");
					String ser_address = JsonUtil.getString(service, "ser_address");
					String ser_tel = JsonUtil.getString(service, "ser_tel");
					JsonUtil.getInt(service, "ser_id",0);
					
					System.out.println("ser_name" + ser_name);
					System.out.println("ser_info" + ser_info);
					System.out.println("ser_timeinfo" + ser_timeinfo);
					System.out.println("ser_tel"+ser_tel);
					
					// Only name, info, time info, address and telephone are copied into the item;
					// the other values read above are used for logging or the address.
					item.setName(ser_name);
					item.setInfo(ser_info);
					item.setTimeInfo(ser_timeinfo);
					// 省与市相同时（直辖市）不重复显示省份
					if(ser_province.equals(ser_city)){
						String addr = ser_city + ser_area + ser_address;
						item.setAddress(addr);
					}else if(!ser_province.equals(ser_city)){
						// Example: province "P", city "C", area "A" and address "D" give "PCAD";
						// if the province equalled the city, the branch above would give "CAD".
						// This else-if always holds when the first test fails.
						String addr = ser_province + ser_city + ser_area + ser_address;
						item.setAddress(addr);
					}
					item.setTel(ser_tel);
					
					
					activity.allServices.add(item);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				// If the array itself fails to parse, allServices still holds the previous list or
				// null, and null is replaced with an empty list. A failure partway through keeps
				// the items added before the bad element.
				if(activity.allServices == null){
					activity.allServices = new ArrayList<ServiceItem2>();
				}
			}
			// Dismissing and initList run after parsing succeeds and after it fails alike.
			activity.dismissDialog();
			activity.initList();
		}
	}
}
