/*
 * Turns a store-search response into BusinessInfo objects on activity.shops and rebuilds the
 * result list. A failure dismisses the dialog, shows the no-results text and the empty view, and
 * shows a toast. A success parses each JSON object's store fields, then dismisses the dialog and
 * calls initListView.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResultHandler extends Handler {
	
	final SearchActivity activity;

	SearchResultHandler(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	public void handleMessage(Message message) {
		
		if(message.what==RequestCodes.requestFailure){
			
			this.activity.dismissDialog();
			
			this.activity.searchResultTv.setText("抱歉，没有找到结果");
			
			this.activity.emptyView.setVisibility(View.VISIBLE);
			
			String msg = (String)message.obj;
			Toast.makeText(this.activity, msg, 0).show();
			
			
			
		}else if(message.what==RequestCodes.requestSuccess){
			
			this.activity.searchResultTv.setText("您搜索到的商家");
			
			// The empty view is made visible on both branches.
			this.activity.emptyView.setVisibility(View.VISIBLE);
			
			ApiResponse response = (ApiResponse)message.obj;
			
			String info = (String)response.getData();
			
			System.out.println("returnData:"+info);
			try {
				JSONArray array = new JSONArray(info);
				
				// A new list replaces shops only after the JSON array parses, so if the array text
				// is malformed, the previous shops list stays in place.
				this.activity.shops = new ArrayList<BusinessInfo>();
				
				for (int i = 0, len = array.length(); i < len; i++) {

					JSONObject object = array.getJSONObject(i);
					
					BusinessInfo shop = new BusinessInfo();
					
					String title = JsonUtil.getString(object, "store_name");
					// Missing ids and comment counts default to 0.
					int id = JsonUtil.getInt(object, "store_id", 0);
					String address = JsonUtil.getString(object, "address");
					String picture = JsonUtil.getString(object, "store_logo");
					String type = JsonUtil.getString(object, "cate_name");
					// The score is read as a double with a default of 0 and narrowed to float.
					float score = (float) object.optDouble("score", 0);
					int count = JsonUtil.getInt(object, "comment_num", 0);
					
					shop.setStoreName(title);
					shop.setStoreId(id);
					shop.setAddress(address);
					shop.setStoreLogo(picture);
					shop.setCateName(type);
					shop.setScore(score);
					shop.setCommentNum(count);
					
					this.activity.shops.add(shop);

				}
	
			} catch (JSONException e) {
				// A bad element partway through leaves shops holding the stores parsed before it.
				e.printStackTrace();
			}
			
			this.activity.dismissDialog();
			
			// initListView runs even after a parse error, showing whatever shops holds.
			this.activity.initListView();
		
		}
		
	}
	
}
