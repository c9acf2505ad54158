/*
 * Phone-and-password login screen: onCreate reads return_url and status from the starting intent,
 * builds the views, fills them from the MyUserInfo preferences and attaches AccountTextWatcher to
 * the phone field. Tapping login checks the input locally and, if it passes, starts LoginThread
 * and shows a progress dialog, with canLogin blocking further taps. The register link forwards
 * return_url, plate and status to RegisterActivity and closes this screen, while the forget link
 * opens ForgetPasswordActivity on top.
 */
package com.meldenix.ihelper2.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.ForgetPasswordActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.RegisterActivity;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;

public class LoginDialog extends CommonActivity {

	AutoCompleteTextView phoneInput;
	EditText  passwordInput;
	private Button      loginButton ;
	private RelativeLayout forgetLayout ;
	private RelativeLayout registerLayout ;
	
	SharedPreferences prefs;

	String phone,password;
	
	final String appKey = "YOUR_APP_KEY";
	
	/**
	 * Guards against a second login request; onClick returns early while it is false and sets it
	 * false once a request starts.
	 */
	Boolean canLogin = true;
	
	String plate,returnUrl;
	
	/**
	 * Copied from the intent's status extra (0 if absent) and passed on to RegisterActivity.
	 */
	int status  = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_dialog);
		ActivityHelper.addActivity(this);
		Intent intent = getIntent();
		returnUrl = intent.getStringExtra("return_url");
		status = intent.getIntExtra("status", 0);
		initViews();
		prefs = getSharedPreferences("AllUserInfo", Activity.MODE_PRIVATE);
		phoneInput.setThreshold(1); 

		// Must run after initViews(), since it writes into phoneInput and passwordInput.
		restoreUserInfo();

		//向字符输入框中，添加字符変化的监听器
		phoneInput.addTextChangedListener(new AccountTextWatcher(this));

	}

	private void initViews(){

		phoneInput= (AutoCompleteTextView)findViewById(R.id.phone_num);
		passwordInput = (EditText) findViewById(R.id.passwordET);
		loginButton= (Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(this);
		forgetLayout = (RelativeLayout) findViewById(R.id.forgetRL);
		registerLayout = (RelativeLayout) findViewById(R.id.registerRL);
		forgetLayout.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		announceList = new ArrayList<>();
		adImageList = new ArrayList<>();
	}
	
	public void requestLogin(){
		new LoginThread(this).start();
	}

	/**
	 * Writes the current field text to MyUserInfo under the same keys restoreUserInfo() reads;
	 * commit() writes synchronously.
	 */
	final void saveUserInfo(){
		SharedPreferences prefs = getSharedPreferences("MyUserInfo", 
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit=prefs.edit();
		edit.putString("phone_num", phoneInput.getText().toString());   //获取Edittext中电话号码
		edit.putString("password", passwordInput.getText().toString());   //获取Edittext中的密码
		edit.commit();
	}
	private void restoreUserInfo(){
		SharedPreferences prefs = getSharedPreferences("MyUserInfo", 
				Activity.MODE_PRIVATE);
		String phone_num=prefs.getString("phone_num", "");  //默认字符串为空
		String password =prefs.getString("password", ""); //默认字符串为空
		phoneInput.setText(phone_num);                       //向输入手机号的Edittext中输入取出的手机号
		passwordInput.setText(password);                         //向输入密码的Edittext中输入取出的密码
		// With a saved phone but no saved password, focus moves to the password field; with both
		// saved, the soft keyboard stays hidden. An empty saved phone leaves focus as the layout
		// sets it.
		if(phone_num.length()>0){                            //设置光标的位置
			if(passwordInput.length()==0){
				passwordInput.requestFocus();
			}
			else{
				this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.loginButton)
		{
			if(canLogin == false){
				return;
			}
			phone = phoneInput.getText().toString();
			password = passwordInput.getText().toString();
			// Only the length is checked: any 11-character string passes, while 10 or 12
			// characters show the error.
			if((phone.length() != 11))
			{
				Toast.makeText(LoginDialog.this,"手机号输入错误",Toast.LENGTH_SHORT).show();
				return;
			}
			// Empty gets its own message here, ahead of the length check that would otherwise also
			// reject it.
			if(password.equals(""))
			{
				Toast.makeText(LoginDialog.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(password.length() < 6)
			{
				Toast.makeText(LoginDialog.this, "密码不能低于6位", Toast.LENGTH_SHORT).show();
				return;
			}

			requestLogin();
			showProgressDialog(this, "登录中");
			// From here further taps on login return at the guard above.
			canLogin = false;
			
		} else if(v.getId() == R.id.forgetRL){
			Intent forgetIntent = new Intent(this, ForgetPasswordActivity.class);
			startActivity(forgetIntent);
		}else if(v.getId() == R.id.registerRL){
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			registerIntent.putExtra("return_url", returnUrl);
			registerIntent.putExtra("plate", plate);
			registerIntent.putExtra("status", status);
			startActivity(registerIntent);
			// Finishing after starting registration keeps the login form off the back stack behind
			// RegisterActivity.
			finish();
		}
	}


	/**
	 * Created with the field initializers, before onCreate runs, and bound to this activity.
	 */
	Handler handler = new LoginHandler(this);
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
