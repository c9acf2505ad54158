/*
 * Reacts to the messages of placing an order. FAILURE closes the dialog and shows the error in a
 * toast. SUCCESS reads the order reply, opens the screen for the chosen payment, saves the
 * delivery details and closes the dialog. SECOND_FAILURE and SECOND_SUCCESS close the dialog, set
 * canSubmit back to true, and either show the error or ask for confirmation in a two-button
 * dialog.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.WangyinZhifuActivity;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitHandler extends Handler{

	final OrderFormActivity activity;
	
	OrderSubmitHandler(OrderFormActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if(msg.what == RequestCodes.FAILURE){
			activity.dismissDialog();
			String error = (String)msg.obj;
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}else if(msg.what == RequestCodes.SUCCESS){		// 有数据返回时
			ApiResponse response = (ApiResponse)msg.obj;
			String returnData = (String)response.getData();
			
			try {
				JSONObject obj = new JSONObject(returnData);
				// A missing ds_store_id or order_id defaults to 0 and is passed on unchanged as an
				// extra.
				int ds_store_id = JsonUtil.getInt(obj,"ds_store_id",0);
				int order_id = JsonUtil.getInt(obj,"order_id",0);
				String order_sn = JsonUtil.getString(obj,"order_sn");
				// getDouble throws if order_amount is missing or not numeric; the catch then skips
				// all payment routing.
				float order_amount = (float)obj.getDouble("order_amount");
				Log.d("订单号"+order_sn+"金额"+order_amount+"示例商户id"+ds_store_id,"");
				// payName is compared with fixed labels. The first opens the payment page at the
				// reply's url, the second the card payment of the order, the third only shows a
				// dialog, and any other value starts nothing.
				if(activity.payName.equals("网银支付")){
					String url = JsonUtil.getString(obj,"url");
					Intent it3 = new Intent(activity, WangyinZhifuActivity.class);
					it3.putExtra("url", url);
					it3.putExtra("name", "网银支付");
					it3.putExtra("ds_store_id",ds_store_id);
					it3.putExtra("order_id",order_id);
					it3.putExtra("order_sn",order_sn);
					it3.putExtra("goods_price",order_amount);
					activity.startActivity(it3);
				}else if(activity.payName.equals("博展一卡通")){
					String url = JsonUtil.getString(obj,"url");
					Intent it5 = new Intent(activity, MyOrderZhifuAccountActivity.class);
					it5.putExtra("url", url);
					it5.putExtra("name", "支付");
					it5.putExtra("ds_store_id",ds_store_id);
					it5.putExtra("order_id",order_id);
					it5.putExtra("order_sn",order_sn);
					it5.putExtra("goods_price",order_amount);
					activity.startActivity(it5);
				}else if(activity.payName.equals("货到付款")){
					activity.showCommitDialog("订单完成", "请准备货款以接收商品。。。", "关闭");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// remember the delivery details for the next order
			SharedPreferences sharedPreferences = activity.getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("consignee", activity.consignee);
			editor.putString("phone_mob", activity.phone);
			editor.putString("address", activity.address);
			// commit writes synchronously and returns a success flag that is not checked.
			editor.commit();
			
			activity.dismissDialog();
		}else if(msg.what == RequestCodes.SECOND_FAILURE){
			activity.dismissDialog();
			String error = (String)msg.obj;
			activity.makeText(error, Toast.LENGTH_SHORT);
			// Submitting is enabled again after the error.
			activity.canSubmit = true;
		}else if(msg.what == RequestCodes.SECOND_SUCCESS){
			activity.dismissDialog();
			String error = (String)msg.obj;
			if(activity.payName.equals("博展一卡通")){
				// The card payment shows couponExtra as the dialog body; every other payment name
				// gets the plain confirmation question.
				activity.showCommitTwoDialog("订单", activity.couponExtra, "关闭","确定");
			}else{
				activity.showCommitTwoDialog("订单", "确认下单？", "关闭","确定");
			}
			activity.canSubmit = true;
		}
	}
}
