/*
 * Receives results on the UI thread from the query and submit threads of the property-binding
 * screen, keyed by RequestCodes. A loaded record fills the form fields and rebuilds
 * activity.communities from the lower_community_list array. Failures show the message text the
 * threads put in msg.obj, and a successful submit shows a confirmation dialog. Each branch
 * dismisses the progress dialog, including the JSON-error path.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Community2;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房产绑定Handler
 * 
 * 
 */
class BindingSubdistrictHandler extends Handler {
	final BindingSubdistrictActivity activity;
	
	BindingSubdistrictHandler(BindingSubdistrictActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.LOAD_FAILURE) {
			activity.dismissDialog();
			String errMsg = (String) msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.LOAD_SUCCESS) {			
			// For LOAD_SUCCESS the query thread sends the whole ApiResponse, whose data is read as
			// a JSON object string.
			ApiResponse r = (ApiResponse) msg.obj;
			String returnData = (String) r.getData();
			try {
				String address_name = "";
				String address_lower_community = "";
				String address_building = "";
				String address_unit = "";
				String address_roomid = "";
				JSONObject jObj = new JSONObject(returnData);
				address_name = JsonUtil.getString(jObj, "name");
				address_lower_community = JsonUtil.getString(jObj, "lower_community");
				// getJSONArray throws when the key is missing, so the catch below shows a parse
				// error, no form field is filled and communities keeps its old list.
				JSONArray jArr = jObj.getJSONArray("lower_community_list");
				// The list is replaced rather than appended, so reloading does not duplicate
				// entries; each array element's string form becomes a community name.
				activity.communities = new ArrayList<Community2>();
				for (int i = 0, size = jArr.length(); i < size; i++) {
					Community2 aCom = new Community2();
					aCom.setName(jArr.get(i).toString());
					activity.communities.add(aCom);
				}
				address_building = JsonUtil.getString(jObj,
						"address_building");
				address_unit = JsonUtil.getString(jObj, "address_unit");
				address_roomid = JsonUtil.getString(jObj,
						"address_roomid");
				System.out.println("name" + address_name);
				System.out.println("address_building" + address_building);
				System.out.println("address_unit" + address_unit);
				System.out.println("address_roomid" + address_roomid);
				// A field whose value is the literal text "null" leaves the matching form field as
				// it is.
				if (!address_name.equals("null")) {
					activity.nameEt.setText(address_name);
				}
				// With an empty community list, both community views are hidden and the returned
				// community name is ignored.
				if (activity.communities.size() != 0) {
					if (!address_lower_community.equals("null")) {
						activity.communityTv.setText(address_lower_community);
					}
				} else {
					activity.communityView.setVisibility(View.GONE);
					activity.communityLayout.setVisibility(View.GONE);
				}
				if (!address_building.equals("null")) {
					activity.buildingEt.setText(address_building);
				}
				if (!address_unit.equals("null")) {
					activity.unitEt.setText(address_unit);
				}
				if (!address_roomid.equals("null")) {
					activity.roomEt.setText(address_roomid);
				}
				activity.dismissDialog();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.dismissDialog();
				Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == RequestCodes.SUBMIT_FAILURE) {
			activity.dismissDialog();
			String errMsg = (String) msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.SUBMIT_SUCCESS) {
			activity.dismissDialog();
			activity.showCommitDialog("完善账号信息","您的账号信息已成功修改","关闭");
		}
	}
}
