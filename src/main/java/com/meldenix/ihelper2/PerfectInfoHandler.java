/*
 * Receives results from the community load and save threads for PerfectInformationActivity on the
 * handler's thread. A load fills the name, community and address fields and rebuilds the
 * activity's community list. A save shows the server message and closes the screen only on
 * success. Every branch dismisses the progress dialog, including a JSON parse failure.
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

class PerfectInfoHandler extends Handler {
	final PerfectInformationActivity	activity	;
	PerfectInfoHandler(PerfectInformationActivity	activity)
	{
		super();
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == RequestCodes.RESULT_ERROR){
			activity.dismissDialog();
			String msgs=(String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
		}else if(msg.what == RequestCodes.RESULT_DATA){
			ApiResponse resp=(ApiResponse)msg.obj;
			String returnData=(String)resp.getData();
			try {
				JSONObject json=new JSONObject(returnData);
				String name=JsonUtil.getString(json, "name");
				String community=JsonUtil.getString(json, "lower_community");
				// Each lower_community_list entry becomes a Community2 holding only its text as
				// the name. activity.communities is replaced on every load.
				JSONArray array=json.getJSONArray("lower_community_list");
				activity.communities = new ArrayList<Community2>();
				int l = array.length();
				for(int i=0;i<l;i++){
					Community2 item = new Community2();
					item.setName(array.get(i).toString());
					activity.communities.add(item);
				}
				String building=JsonUtil.getString(json, "address_building");
				String unit=JsonUtil.getString(json, "address_unit");
				String room=JsonUtil.getString(json, "address_roomid");
				System.out.println("name"+name);
				System.out.println("address_building"+building);
				System.out.println("address_unit"+unit);
				System.out.println("address_roomid"+room);
				// Each field is applied only when its value is not the literal text "null", so
				// such a value leaves the existing text in place.
				if(!name.equals("null")){
					activity.nameEt.setText(name);
				}
				// An empty community list hides both community views, and the community text is
				// set only when the list has entries.
				if(activity.communities.size() != 0){
					if(!community.equals("null")){
						activity.communityText.setText(community);
					}
				}else{
					activity.communityView.setVisibility(View.GONE);
					activity.communityLl.setVisibility(View.GONE);
				}
				if(!building.equals("null")){
					activity.buildingEt.setText(building);
				}
				if(!unit.equals("null")){
					activity.unitEt.setText(unit);
				}
				if(!room.equals("null")){
					activity.roomEt.setText(room);
				}
				// The dialog is dismissed only after every field is applied. The catch also
				// dismisses it, so a parse failure does not leave it showing.
				activity.dismissDialog();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.dismissDialog();
			}
		}else if(msg.what == RequestCodes.COMMIT_FAILURE){//失败
			activity.dismissDialog();
			String msgs=(String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
		}else if(msg.what == RequestCodes.COMMIT_SUCCESS){//成功
			activity.dismissDialog();
			String msgs=(String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
			// Only COMMIT_SUCCESS closes the screen. COMMIT_FAILURE keeps the form open for
			// another attempt.
			activity.finish();
		}
	}
}
