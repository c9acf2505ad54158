/*
 * Login screen. It reads plate, return_url and status from the starting intent and fills the phone
 * and password fields from the MyUserInfo preferences. When the login button is pressed it checks
 * the input, then runs LoginThread while a progress dialog shows. status decides where back goes:
 * 2 simply closes this screen, while any other value reloads the community on MainActivity and
 * returns to the main page. Register forwards all three extras.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;

public class LoginActivity extends CommonActivity implements OnClickListener {

	AutoCompleteTextView phoneInput; // 手机号
	EditText passwordInput; // 密码

	private Button loginButton;
	private RelativeLayout forgetLayout;
	private RelativeLayout registerLayout;

	private ImageView goBackIv, nextIv;

	SharedPreferences prefs;

	final String appKey = "YOUR_APP_KEY";
	String plate;
	String returnUrl;

	/**
	 * Cleared when a login starts, so further button presses are ignored while it stays false.
	 */
	Boolean canSubmit = true;
	String password;
	String phoneNumber;
	int status = 0;

	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ActivityHelper.addActivity(this);
		ActivityHelper.addChildActivity(this);
		
		Intent intent = getIntent();
		plate = intent.getStringExtra("plate");
		returnUrl = intent.getStringExtra("return_url");
		status = intent.getIntExtra("status", 0);

		initViews();
		initTitle(false, "i帮手用户登录");

		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.INVISIBLE);

		// Mode 0 is private. The account fields themselves are saved to and restored from
		// MyUserInfo, not from this file.
		prefs = getSharedPreferences("AllUserInfo", 0);

		phoneInput.setThreshold(1);// 设置输入多少个字符开始提示
		// 关联帐号和密码
		restoreUserInfo();

		// Attached after restoreUserInfo, so filling the field from preferences does not trigger
		// LoginAccountWatcher.
		phoneInput.addTextChangedListener(new LoginAccountWatcher(this));
	}

	private void initViews() {
		phoneInput = (AutoCompleteTextView) findViewById(R.id.phone_num);
		passwordInput = (EditText) findViewById(R.id.passwordET);
		loginButton = (Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(this);
		forgetLayout = (RelativeLayout) findViewById(R.id.forgetRL);
		registerLayout = (RelativeLayout) findViewById(R.id.registerRL);
		forgetLayout.setOnClickListener(this);
		registerLayout.setOnClickListener(this);

		announceList = new ArrayList<>();
		adImageList = new ArrayList<>();
	}

	public void startLogin() {
		// Runs the login off the main thread; right after this returns, onClick shows the progress
		// dialog and clears canSubmit.
		Thread thread = new LoginThread(this);
		thread.start();
	}

	/**
	 * 保存用户的帐号和密码
	 */
	final void saveUserInfo() {
		SharedPreferences myInfo = getSharedPreferences("MyUserInfo", 0);
		SharedPreferences.Editor editor = myInfo.edit();
		editor.putString("phone_num", phoneInput.getText().toString());
		editor.putString("password", passwordInput.getText().toString());
		editor.commit();
	}

	/**
	 * 恢复用户的帐号和密码
	 */
	private void restoreUserInfo() {
		SharedPreferences myInfo = getSharedPreferences("MyUserInfo", 0);
		// Missing keys come back as empty strings, so on first use both fields stay empty and
		// focus is left alone.
		String phone = myInfo.getString("phone_num", "");
		String password = myInfo.getString("password", "");
		phoneInput.setText(phone);
		passwordInput.setText(password);
		// If a phone is saved without a password, focus moves to the password field. If both are
		// saved, the soft keyboard stays hidden since nothing needs typing.
		if (phone.length() > 0) {
			if (passwordInput.length() == 0) {
				passwordInput.requestFocus();
			} else {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.loginButton) {
			if (canSubmit) {
				phoneNumber = phoneInput.getText().toString();
				password = passwordInput.getText().toString();
				// The phone must be exactly 11 characters; a 10-character entry gets the phone
				// error before the password is checked.
				if (phoneNumber.length() != 11) {
					Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show();
				} else if (password.equals("")) {
					Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else if (password.length() < 6) {
					// Reached only for a non-empty password: 5 characters is rejected here, while
					// 6 goes on to login.
					Toast.makeText(this, "密码不能低于6位", Toast.LENGTH_SHORT).show();
				} else {
					startLogin();
					showProgressDialog(this, "登录中");
					canSubmit = false;
				}
			}
		} else if (v.getId() == R.id.forgetRL) {
			Intent intent = new Intent(this, ForgetPasswordActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.registerRL) {
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("return_url", returnUrl);
			intent.putExtra("plate", plate);
			intent.putExtra("status", status);
			startActivity(intent);
			// Finishing here means leaving registration does not come back to this login screen.
			finish();
		} else if (v.getId() == R.id.goBackIv) {
			// Same routing as the back key in onKeyDown, so the two must be kept in step.
			if (status == 2) {
				LoginActivity.this.finish();
			} else {
				((MainActivity)context).reloadCommunity();
				ActivityHelper.backToMainPage();
				LoginActivity.this.finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; every other key returns false without calling the
		// superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (status == 2) {
				LoginActivity.this.finish();
			} else {
				((MainActivity)context).reloadCommunity();
				ActivityHelper.backToMainPage();
				LoginActivity.this.finish();
			}
			return true;
		}

		return false;
	}
}
