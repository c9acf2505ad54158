package com.meldenix.ihelper2.J_recharge_online.logic;

import android.content.Context;
import android.os.AsyncTask;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.JunCardApi;
import com.meldenix.ihelper2.model.LoginInfo;

/**
 * 异步获取帐号信息
 * 
 * 
 * 
 */
public class AccountQueryTask extends AsyncTask<Void, Void, Object> {
	private JunCardApi api = null;
	private String cardNo = null; //卡号
	private String cardMobile = null; //手机号
	private Context context = null;
	private ChargeCallback callback = null;
	
	/**
	 * 带参数获取对象
	 */
	public AccountQueryTask(JunCardApi api,Context context,String cardNo, String cardMobile) {
		super();
		this.api = api;
		this.context = context;
		this.cardNo=cardNo;
		this.cardMobile=cardMobile;
	}
	/**
	 * @param callback 回调的action 即:帐号查询结果要通知的对象
	 */
	
	public void setCallback(ChargeCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Void... p) {
		return queryAccount(p);
	}
	
	/**
	 * 获取登录用户
	 */
	protected Object queryAccount(Void... p) {
		// Stays null unless the response reports an error. In that case it holds the error flag
		// text followed by the message, e.g. "true" plus the message.
		StringBuffer sb = null;
		
		LoginInfo info = null;
		ApiResponse ret = api.queryAccount(context,cardNo,cardMobile);
	
		if (ret.isSuccess()) {
			
			info = (LoginInfo) ret.getData();
			
		} else {
			
			sb = new StringBuffer();
			sb.append(!ret.isSuccess()+""+
					ret.getMessage());
		}
		
		// Returns null when both are null, and onPostExecute then skips the callback.
		return info != null ? info : sb;
	}
	
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			// callback must be set before the task finishes. This runs on the main thread.
			callback.onAccountLoaded(result);
		} 
	}
}
