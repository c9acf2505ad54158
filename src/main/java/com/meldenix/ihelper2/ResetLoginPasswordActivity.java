/*
 * Lets the user change the login password. onCreate wires the reset button, the two password
 * fields and the header's back and home icons to onClick. A reset click validates the new
 * password, shows a progress dialog and starts ResetLoginPasswordThread with this activity. The
 * handler field holds a ResetLoginPasswordHandler built with this activity. A result under request
 * code 1000 with result code 2000 opens LoginActivity and then finishes every activity registered
 * with ActivityHelper.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class ResetLoginPasswordActivity extends CommonActivity implements View.OnClickListener {
	private Button resetButton;
	private EditText oldPasswordEt;
	private EditText newPasswordEt;
	
	/**
	 * Captured in onClick just before requestPasswordReset runs, so they hold the text of the last
	 * click that passed validation or failed it.
	 */
	String oldPassword;
	String newPassword;
	private ImageView backButton, nextButton;
	
	Handler handler = new ResetLoginPasswordHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.resetloginpassword);
	    ActivityHelper.addActivity(this);
	    
	    resetButton = (Button) findViewById(R.id.Reset_Login_Button);
	    resetButton.setOnClickListener(this);
	    oldPasswordEt = (EditText) findViewById(R.id.login_old_passwordEt);
	    newPasswordEt = (EditText) findViewById(R.id.login_new_passwordEt);
	    
	    //定义头部标题
		initTitle(false, "登录密码修改");
		//后退按钮
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		//跳到首页按钮
		nextButton = (ImageView) findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);
	}
	
	//修改密码
	public void requestPasswordReset() {
		// Every accepted click starts a new thread, keeping the reset request off the UI thread.
		Thread thread = new ResetLoginPasswordThread(this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Reset_Login_Button) {
			oldPassword = oldPasswordEt.getText().toString();
			newPassword = newPasswordEt.getText().toString();
			
			// The checks stop at the first failure: empty, then shorter than 6 characters, then
			// equal to the old password. Example: "abc" fails the length check, while "abcdef"
			// typed into both fields passes length but fails the last check. Only the new password
			// is checked for content, so an empty old password passes when the new one is valid.
			if (newPassword.equals("")) {
				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			} else if(newPassword.length() < 6){
				Toast.makeText(this, "新密码不能低于6位", Toast.LENGTH_SHORT).show();
			} else if (oldPassword.equals(newPassword)) {
				Toast.makeText(this, "修改密码不可和原密码一致", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown before the thread starts.
				showProgressDialog(this, "正在修改登录密码");
				requestPasswordReset();
			}
		} else if(v.getId() == R.id.nextIv){
			//跳转到首页
			ActivityHelper.finishToMainPage();
			finish();
		} else if(v.getId() == R.id.goBackIv){
			finish();
		}

	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		
		// Only this exact pair of codes acts; LoginActivity is started before finishAllActivities
		// runs.
		if(arg0 == 1000 && arg1 == 2000){
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			ActivityHelper.finishAllActivities();
		}
	}
}
