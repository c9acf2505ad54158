/*
 * Handles the recharge screen's query and submit results on the UI thread. QUERY_SUCCESS parses
 * the amount list into products and the description into remark, then shows both. ACTION_SUCCESS
 * opens charge_url in WebPageActivity. Both failure codes close the dialog and show the message.
 * Both submit outcomes set canSubmit back to true so the user can submit again.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收充值消息，并处理
 *
 */
class RechargeHandler extends Handler {
	final RechargeActivity activity;

	RechargeHandler(RechargeActivity rechargeActivity) {
		this.activity = rechargeActivity;
	}

	@Override
	public void handleMessage(Message msg){
		if (msg.what == RequestCodes.QUERY_FAILURE) { //查询失败
			activity.dismissDialog();
			String errorMsg = (String) msg.obj;
			//显示错误提示
			activity.makeText(errorMsg, Toast.LENGTH_SHORT);

		} else if (msg.what == RequestCodes.QUERY_SUCCESS){ //查询成功

			String returnData = (String) ((ApiResponse)msg.obj).getData();
			try {
				JSONObject self = new JSONObject(returnData);
				activity.remark = JsonUtil.getString(self, "account_charge_desc"); //充值备注
				
				// products is rebuilt from scratch on each successful query.
				activity.products = new ArrayList<CategoryItem>();
				
				// getJSONArray throws if money_list is missing, which lands in the catch block
				// with products left empty.
				JSONArray moneyLists = self.getJSONArray("money_list");
				int size = moneyLists.length();
				for(int i = 0; i < size; i++){
					CategoryItem product = new CategoryItem();
					JSONObject moneyList = moneyLists.getJSONObject(i);
					// par is later parsed with Float.parseFloat by the submit thread, so it must
					// be numeric text.
					String id = JsonUtil.getString(moneyList, "par"); //充值金额
					String price = JsonUtil.getString(moneyList, "money"); //页面显示充值金额
				
					product.setPar(id);
					product.setMoney(price);
					
					activity.products.add(product);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			activity.dismissDialog();
			
			if (!"".equals(activity.remark)) {
				final TextView detailText = (TextView) activity.findViewById(R.id.recharge_detail);
				detailText.setText(activity.remark);
			}

			// An empty amount list leaves the grid uninitialised.
			if(activity.products == null || activity.products.size() == 0){
			}else{
				//给grid显示相关内容
				activity.initGrid();
			}
			
		}else if(msg.what==RequestCodes.ACTION_FAILURE){//提交失败
			activity.dismissDialog();
			String msg2 = (String)msg.obj;
		    Toast.makeText(activity, msg2, Toast.LENGTH_LONG).show();
		    activity.canSubmit = true; //允许用户再次进行提交

		}else if(msg.what == RequestCodes.ACTION_SUCCESS){ //联网成功调用充值中心
			String returnData = (String) ((ApiResponse)msg.obj).getData();
			try {
				JSONObject self = new JSONObject(returnData);
				
				String url = JsonUtil.getString(self, "charge_url"); //从接口（充值中心接口）中返回的值
				
		
				// An empty charge_url skips opening the web page, but submitting is still
				// re-enabled below.
				if(!url.equals("")){
					Intent intent = new Intent(activity, WebPageActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("name", "在线充值");
					activity.startActivity(intent);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			activity.dismissDialog();
			activity.canSubmit = true;
		}
	}
}
