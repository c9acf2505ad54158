/*
 * Shows the discount type and the order totals once the rate reply arrives. FAILURE closes the
 * dialog and shows the error in a toast. SUCCESS reads type_name and rate, fills the discount
 * label, the payable amount, both deductions and the original total, then closes the dialog.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class DiscountRateHandler extends Handler{

	final OrderFormActivity activity;
	
	DiscountRateHandler(OrderFormActivity activity) {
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
				int type_id = JsonUtil.getInt(obj,"type_id",0);
				String type_name = JsonUtil.getString(obj,"type_name");
				activity.discountRate = (float)obj.getDouble("rate");
				// The rate is shown in tenths, rounded half up to one decimal, so 0.85 becomes
				// "8.5折"; a rate of exactly 1.0 shows the type name alone.
				float rate2 = activity.discountRate*10;
				BigDecimal bd = new BigDecimal(rate2);
				float money = bd.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
				if(activity.discountRate !=1.0){
					activity.discountText.setText(type_name+"  "+money+"折");
				}else{
					activity.discountText.setText(type_name);
				}
				// Payable is total times rate minus couponPrice, rounded to two decimals. With
				// total 100, rate 0.9 and coupon 95 it is -5, so the else branch shows ¥0, a
				// discount of ¥-10.0 and a coupon of ¥-90.0, keeping the two deductions equal to
				// the total.
				if(new BigDecimal(activity.totalMoney*activity.discountRate-activity.couponPrice).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue() >=0.0F){
					activity.allChoiceMoney.setText("￥"+new BigDecimal(activity.totalMoney*activity.discountRate-activity.couponPrice).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
					activity.discountMoneyText.setText("￥-"+new BigDecimal(activity.totalMoney*(1-activity.discountRate)).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
					activity.couponMoneyText.setText("￥-"+activity.couponPrice);
				}else{
					activity.allChoiceMoney.setText("￥0");
					activity.discountMoneyText.setText("￥-"+new BigDecimal(activity.totalMoney*(1-activity.discountRate)).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
					activity.couponMoneyText.setText("￥-"+(activity.totalMoney-(new BigDecimal(activity.totalMoney*(1-activity.discountRate)).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue())));
				}
				activity.copeMoneyText.setText("￥"+activity.totalMoney);
	 		}catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after the catch too, so a reply without rate still closes the dialog.
			activity.dismissDialog();
		}
	}
}
