/*
 * Lets the user change the payment password, following the same steps as the login-password screen
 * but with its own layout, title, ResetPayPasswordThread and ResetPayPasswordHandler. onCreate
 * wires the reset button, both password fields and the back and home icons to onClick. A reset
 * click checks the new password, shows a progress dialog and starts the thread with this activity.
 * A result under request code 1000 with result code 2000 only closes this screen.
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

public class ResetPayPasswordActivity extends CommonActivity implements View.OnClickListener {
	private Button resetButton;
	private EditText oldPasswordEt;
	private EditText newPasswordEt;
	
	String oldPassword;
	String newPassword;
	private ImageView backButton, nextButton;
	
	Handler handler = new ResetPayPasswordHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.resetpaypassword);
	    ActivityHelper.addActivity(this);
	    
	    // Looks up the same ids as the login-password screen, here inside the resetpaypassword
	    // layout.
	    resetButton = (Button) findViewById(R.id.Reset_Login_Button);
	    resetButton.setOnClickListener(this);
	    oldPasswordEt = (EditText) findViewById(R.id.login_old_passwordEt);
	    newPasswordEt = (EditText) findViewById(R.id.login_new_passwordEt);
	    
	    //定义头部标题
		initTitle(false, "支付密码修改");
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
		// A new thread is started for each accepted click, so the request never runs on the UI
		// thread.
		Thread thread = new ResetPayPasswordThread(this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Reset_Login_Button) {
			oldPassword = oldPasswordEt.getText().toString();
			newPassword = newPasswordEt.getText().toString();
			
			// First failure wins: empty, then under 6 characters, then identical to the old
			// password. Example: "12345" is rejected for length before equality is compared.
			if (newPassword.equals("")) {
				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			} else if(newPassword.length() < 6){
				Toast.makeText(this, "新密码不能低于6位", Toast.LENGTH_SHORT).show();
			} else if (oldPassword.equals(newPassword)) {
				Toast.makeText(this, "修改密码不可和原密码一致", Toast.LENGTH_SHORT).show();
			} else {
				// Shown before the request thread starts.
				showProgressDialog(this, "正在修改支付密码");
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
		
		// Unlike the login-password screen, this result pair does not restart login; it only
		// closes this activity.
		if(arg0 == 1000 && arg1 == 2000){
			finish();
		}
	}

}
