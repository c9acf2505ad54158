/*
 * Receives the protocol fetch result from ProtocolThread on the UI thread. A failure dismisses the
 * dialog and shows a toast. A success reads the protocol URL from the response data, keeps it on
 * the activity and opens it in WebPageActivity titled "用户服务协议".
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterProtocolHandler extends Handler {
	
	final RegisterActivity activity;

	RegisterProtocolHandler(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void handleMessage(Message message) {
		
		if(message.what==RequestCodes.requestFailure){
			
			this.activity.dismissDialog();
			
			String msg = (String)message.obj;
			Toast.makeText(this.activity, msg, 0).show();
			
		}else if(message.what==RequestCodes.requestSuccess){
			
			this.activity.codeState = -1;
			
			ApiResponse response = (ApiResponse)message.obj;
			
			String info = response.getMessage();
			String desc = (String)response.getData();
			
			try {
				JSONObject object = new JSONObject(desc);
				// The key is spelled "protocl_url" and must match the response JSON exactly.
				this.activity.protocolUrl = JsonUtil.getString(object, "protocl_url");
				
				Intent intent = new Intent(this.activity, WebPageActivity.class);
				intent.putExtra("url", this.activity.protocolUrl);
				intent.putExtra("name", "用户服务协议");
				this.activity.startActivity(intent);
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
}
