/*
 * Resets the login password with an SMS code. Every tap reads the phone, code and new password
 * fields. get_codeBtn validates the phone, then starts ForgetPasswordSendCodeThread if no request
 * or countdown is active. checkSmsCode starts the countdown runnable on its own thread.
 * forget_passwordBtn validates all fields and starts ForgetPasswordSubmitThread. countdown,
 * getCodeButton and handler are package-private, so the helper classes built with this activity
 * can reach them.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class ForgetPasswordActivity extends CommonActivity implements
		View.OnClickListener {

	Button getCodeButton;
	private Button forgetButton;
	private EditText phoneEdit;
	private EditText smsCodeEdit;
	private EditText newPasswordEdit;

	String phone;
	String smsCode;
	String newPassword;

	private ImageView goBackImage;

	/**
	 * -1 means no countdown is running. get_codeBtn sends a code request only in that state
	 * and while no earlier request or countdown thread is still running.
	 */
	int countdown = -1;
	/**
	 * Both references are kept so that onClick and checkSmsCode can ask isAlive before starting
	 * another thread.
	 */
	private Thread sendCodeThread;
	private Thread countdownThread;
	Handler handler = new ForgetPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);
		ActivityHelper.addActivity(this);
		getCodeButton = (Button) findViewById(R.id.get_codeBtn);
		forgetButton = (Button) findViewById(R.id.forget_passwordBtn);
		getCodeButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.your_phonenumET);
		smsCodeEdit = (EditText) findViewById(R.id.sms_codeET);
		smsCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		newPasswordEdit = (EditText) findViewById(R.id.setting_new_passwordET);

		initTitle(false, "找回密码");
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);

	}

	private void requestSmsCode() {
		// The thread is stored before start, so a quick second tap already sees it alive and sends
		// no duplicate request.
		sendCodeThread = new ForgetPasswordSendCodeThread(
				this);
		sendCodeThread.start();
	}

	/**
	 * Each call starts the countdown runnable on a fresh thread, unless a countdown thread is
	 * still running.
	 */
	public void checkSmsCode() {
		// For example, a second call made while the first countdown thread is still running
		// returns without starting anything.
		if (countdownThread != null && countdownThread.isAlive())
			return;
		ForgetPasswordCountdownRunnable runnable = new ForgetPasswordCountdownRunnable(
				this);
		countdownThread = new Thread(runnable);
		countdownThread.start();
	}

	public void resetPassword() {
		ForgetPasswordSubmitThread submitThread = new ForgetPasswordSubmitThread(
				this);
		submitThread.start();
	}

	@Override
	public void onClick(View v) {
		// All three fields are read on every tap, even for goBackIv.
		phone = phoneEdit.getText().toString();
		smsCode = smsCodeEdit.getText().toString();
		newPassword = newPasswordEdit.getText().toString();

		if (v.getId() == R.id.get_codeBtn) {

			// Only the length is checked. A 10-character entry is rejected, while any 11
			// characters pass, digits or not.
			if (phone.length() != 11)
				Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show();
			else {
				if (countdown == -1
						&& (sendCodeThread == null || !sendCodeThread.isAlive())
						&& (countdownThread == null || !countdownThread.isAlive()))
					requestSmsCode();
			}
		} else if (v.getId() == R.id.forget_passwordBtn) {

			// Checks run in order: phone length, empty password, password under 6 characters (5
			// rejected, 6 accepted), then empty code. The first failure shows a toast and stops.
			if (phone.length() != 11)
				Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show();
			else if (newPassword.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (newPassword.length() < 6) {
				Toast.makeText(this, "密码不能低于6位", Toast.LENGTH_SHORT).show();
			} else if (smsCode.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown before the submit thread starts, so it is up while the
				// thread runs.
				showProgressDialog(this, "正在重置登录密码");
				resetPassword();
				getCodeButton.setText("已发送");
			}

		} else if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}
}
