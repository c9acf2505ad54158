/*
 * Runs a charge request off the main thread and hands the result to a ChargeCallback. The first
 * two string params are parsed as integers and the third as a decimal amount, and all three go to
 * ApiClient. requestChargeUrl returns the charge_url field of the JSON reply, an "ERROR:"-prefixed
 * message on failure, or null if parsing fails. deliverChargeUrl drops a null result and passes
 * any other result to the callback without a null check, so setCallback must run before the task
 * finishes.
 */
package com.meldenix.ihelper2.J_recharge_online.logic;

import android.os.AsyncTask;
import android.util.Log;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.ApiClient;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步获取账户充值地址
 * 
 * 
 * 
 */
public class ChargeUrlTask extends AsyncTask {
	
	private ChargeCallback callback = null;
	@Override
	protected Object doInBackground(Object... params) {
		return requestChargeUrl((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverChargeUrl((String)result);
	}

	
	/**
	 * 设置回掉函数
	 * @param callback
	 */
	public void setCallback(ChargeCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * 请求充值URL
	 * @param params
	 * @return 充值URL
	 */
	protected String requestChargeUrl(String... params) {
		
	   String url = null;
	    
	    ApiClient apiClient = ApiClient.getInstance();
	    
	    BigDecimal amount = new BigDecimal(params[2]); 
	    // 4 is the int value of BigDecimal.ROUND_HALF_UP, so "10.005" becomes 10.01 and "10.00"
	    // stays 10.00.
	    int BROUND_HALF_UP_2 = 4;
		ApiResponse resp =
				apiClient.chargeDsAccountAmount(Integer.valueOf(params[0]), Integer.valueOf(params[1]),
						amount.setScale(2,BROUND_HALF_UP_2));
		if (resp.isSuccess()) {
			try {
				JSONObject json = new JSONObject(
						resp.getData().toString().replaceAll("\\\\", ""));
				url = json.getString("charge_url");
			} catch (JSONException e) {
				Log.i("+++++++", "解析在线充值结果错误");
				e.printStackTrace();
			}
		}
		else	
			url = "ERROR:" + resp.getMessage();
		
		return url;
	}
	
	/**
	 * 将充值URL的结果发给callback
	 * @param result
	 */
	protected void deliverChargeUrl(String result) {
		super.onPostExecute(result);
		if (result != null) {
			callback.onChargeUrlReady(result);
		}
	}
}
