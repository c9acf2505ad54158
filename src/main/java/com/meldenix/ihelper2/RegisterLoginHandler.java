/*
 * Drives the phone-code registration screen from messages that background threads post to the UI
 * thread. codeState holds the countdown seconds, and -1 means no countdown is running. A
 * successful registration reads user_id from the response, stores it on the activity and the API
 * client, loads the register page and saves the phone and password to the "MyUserInfo"
 * preferences.
 */
package com.meldenix.ihelper2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterLoginHandler extends Handler {
	
	final RegisterActivity activity;

	RegisterLoginHandler(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void handleMessage(Message message) {
		if(message.what==RequestCodes.secondaryFailure){
			String msg = (String)message.obj;
			Toast.makeText(this.activity, msg, 0).show();
		}else if(message.what==RequestCodes.secondarySuccess){
			String msg = (String)message.obj;
			Toast.makeText(this.activity, msg, 0).show();
			// Set to 60 before startCountdown, so the first tick shows "59秒".
			this.activity.codeState = 60;
			this.activity.startCountdown();
		}else if(message.what==RequestCodes.countdownTick){
			// Each tick decrements and then displays, so starting from 60 the button reads 59秒,
			// 58秒 and so on.
			activity.codeState--;
			this.activity.codeButton.setText(activity.codeState+"秒");
		}else if(message.what==RequestCodes.countdownFinish){
			this.activity.codeButton.setText("重新发送");
			this.activity.codeState = -1;
		}else if(message.what==RequestCodes.requestFailure){
			this.activity.dismissDialog();
			String msg = (String)message.obj;
			Toast.makeText(this.activity, msg, 0).show();
		}else if(message.what==RequestCodes.requestSuccess){
			
			// Clearing codeState marks any running countdown as no longer active.
			this.activity.codeState = -1;
			
			ApiResponse response = (ApiResponse)message.obj;
			String message2 = response.getMessage();
			
			// The data is cast to String and must be JSON object text holding user_id.
			String desc = (String)response.getData();
			
			try {
				JSONObject object = new JSONObject(desc);
				// If user_id is missing, 0 is stored as the user id.
				int user_id = JsonUtil.getInt(object, "user_id", 0);
				
				System.out.println("user_id:"+user_id);
				
				activity.setUser_id(user_id);
				activity.ihelperApi.setUserId(user_id);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Toast.makeText(this.activity, message2, 0).show();

			activity.setMobile(activity.phone);
			activity.setHead_image("");
			activity.setNickname("");
			
			activity.dismissDialog();
			
			this.activity.loadRegisterPage();
			
			// 把用户信息保存到手机应用
			SharedPreferences userInfo = activity.getSharedPreferences("MyUserInfo", 0);
			
			SharedPreferences.Editor editor = userInfo.edit();
			
			editor.putString("phone_num", activity.phone);
			editor.putString("password", activity.password);
			
			editor.commit();

		}
	}
}
