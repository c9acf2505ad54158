/*
 * Handles the change-login-password result on the UI thread. A failure dismisses the dialog and
 * shows a toast. A success clears the saved password in the "MyUserInfo" preferences and shows a
 * dialog telling the user to log in again.
 */
package com.meldenix.ihelper2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class ResetLoginPasswordHandler extends Handler {
	
	final ResetLoginPasswordActivity activity;

	ResetLoginPasswordHandler(ResetLoginPasswordActivity resetLoginPasswordActivity) {
		this.activity = resetLoginPasswordActivity;
	}

	public void handleMessage(Message message) {
		
		if(message.what==RequestCodes.requestFailure){
			
			this.activity.dismissDialog();
			
			String msg = (String)message.obj;
			Toast.makeText(this.activity, msg, 0).show();
			
		}else if(message.what==RequestCodes.requestSuccess){
			
			this.activity.dismissDialog();
			
			// 清除保存在手机应用中的密码
			SharedPreferences userInfo = activity.getSharedPreferences("MyUserInfo", 0);
			
			SharedPreferences.Editor editor = userInfo.edit();
			
			// The key is overwritten with an empty string, not removed, and the saved phone_num is
			// kept.
			editor.putString("password", "");
			
			editor.commit();
			
			this.activity.showCommitDialog("修改登录密码", "修改成功，请重新登录...", "确定");
		
		}
		
	}
	
}
