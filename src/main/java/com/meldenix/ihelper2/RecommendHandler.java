/*
 * Handles the recommend screen's two kinds of request on the UI thread. Query results are parsed
 * from a JSON array into a fresh recommendList of AccountInfo objects, then the dialog closes and
 * initList shows them. Hit results either toast the error, or add one to the level of the item at
 * currentPage in displayedList and redraw.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendHandler extends Handler{
	final RecommendActivity activity;

	RecommendHandler(RecommendActivity recommendActivity) {
		this.activity = recommendActivity;
	}

	@Override
	public void handleMessage(Message msg){
		if (msg.what == RequestCodes.QUERY_FAILURE) { //查询失败
			activity.dismissDialog();
			String errorMsg = (String) msg.obj;
			//显示错误提示
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();

		} else if (msg.what == RequestCodes.QUERY_SUCCESS){ //查询成功
			
			String returnData = (String) ((ApiResponse)msg.obj).getData();
			System.out.println("returnData:" + returnData);

			try {
				JSONArray array = new JSONArray(returnData);
				activity.recommendList =new ArrayList<AccountInfo>();
				for(int i = 0, size = array.length(); i < size; i++){
					JSONObject object = array.getJSONObject(i);
					AccountInfo account = new AccountInfo();
					// A missing goods_id or level defaults to 0, but price uses getDouble
					// directly, so a missing price throws and stops parsing of the remaining
					// entries.
					int goods_id = JsonUtil.getInt(object, "goods_id", 0);
					String name = JsonUtil.getString(object, "goods_name");
					float price = (float) object.getDouble("price");
					int level = JsonUtil.getInt(object, "level", 0);
					String goods_image = JsonUtil.getString(object, "goods_image");
					String description = JsonUtil.getString(object, "description");
					String attribute = JsonUtil.getString(object, "attribute");
					System.out.println("goods_id"+goods_id);
					System.out.println("goods_name"+name);
					System.out.println("price"+price);
					System.out.println("level"+level);
					System.out.println("goods_image"+goods_image);
					System.out.println("description"+description);
					
					// Field mapping: goods_id to code, name to message, price to rate, level to
					// cardType, image to url, description to token and attribute to title. The
					// HITS_SUCCESS branch reads level back through getCardType.
					account.setCode(goods_id);
					account.setMessage(name);
					account.setRate(price);
					account.setCardType(level);
					account.setUrl(goods_image);
					account.setToken(description);
					account.setTitle(attribute);

					activity.recommendList.add(account);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			activity.dismissDialog();
			//给listview显示相关内容
			activity.initList();
			
		} else if (msg.what == RequestCodes.HITS_FAILURE) { //增加点击数失败
			String errorMsg = (String) msg.obj;
			//显示错误提示
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();

		}else if (msg.what == RequestCodes.HITS_SUCCESS){ //增加点击数成功
			//点击数加一并刷新列表
			int messageId = activity.displayedList.get(activity.currentPage).getCardType()+1;
			activity.displayedList.get(activity.currentPage).setCardType(messageId);
			activity.adapter.notifyDataSetChanged();

		}
	
	}

	
	

}
