/*
 * Resets the payment password with an SMS code, without a phone field. get_codeBtn starts
 * ForgetPaymentPasswordSendCodeThread while idle. checkSmsCode starts the countdown runnable on a
 * new thread. forget_passwordBtn validates the new password and code, then starts
 * ForgetPaymentPasswordSubmitThread. nextIv calls finishCardActivities and also finishes this
 * screen. A result of 2000 for request 1000 closes it as well.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class ForgetPaymentPasswordActivity extends CommonActivity implements
		View.OnClickListener {

	Button getCodeButton;
	private Button forgetButton;
	private EditText smsCodeEdit;
	private EditText newPaymentPasswordEdit;

	String smsCode;
	String newPaymentPassword;

	private ImageView goBackImage;
	private ImageView nextImage;

	/**
	 * -1 means idle. Only in that state, and while no earlier code request is still running, does
	 * get_codeBtn send a new code request.
	 */
	int countdown = -1;
	/**
	 * Only the code-request thread is tracked. Countdown threads started by checkSmsCode are not
	 * kept.
	 */
	private Thread sendCodeThread;
	Handler handler = new ForgetPaymentPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_payment_password);
		ActivityHelper.addActivity(this);
		getCodeButton = (Button) findViewById(R.id.get_codeBtn);
		forgetButton = (Button) findViewById(R.id.forget_passwordBtn);
		getCodeButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		smsCodeEdit = (EditText) findViewById(R.id.sms_codeET);
		smsCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		newPaymentPasswordEdit = (EditText) findViewById(R.id.setting_new_payment_passwordET);

		initTitle(false, "找回支付密码");
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
	}

	private void requestSmsCode() {
		// Assigned before start so that the isAlive check in onClick sees it on the next tap.
		sendCodeThread = new ForgetPaymentPasswordSendCodeThread(
				this);
		sendCodeThread.start();
	}

	/**
	 * Each call starts a new thread with a new runnable. Unlike the login-password screen, nothing
	 * here checks for a countdown that is already running.
	 */
	public void checkSmsCode() {
		ForgetPaymentPasswordCountdownRunnable runnable = new ForgetPaymentPasswordCountdownRunnable(
				this);
		new Thread(runnable).start();
	}

	public void resetPaymentPassword() {
		ForgetPaymentPasswordSubmitThread submitThread = new ForgetPaymentPasswordSubmitThread(
				this);
		submitThread.start();
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every tap, whichever view was clicked.
		smsCode = smsCodeEdit.getText().toString();
		newPaymentPassword = newPaymentPasswordEdit.getText().toString();

		if (v.getId() == R.id.get_codeBtn) {
			// The only gates are the countdown state and a still-running code request. No field is
			// validated before requesting a code.
			if (countdown == -1 && (sendCodeThread == null || !sendCodeThread.isAlive()))
				requestSmsCode();
		} else if (v.getId() == R.id.forget_passwordBtn) {
			// Checks run in order: empty password, password under 6 characters (5 rejected, 6
			// accepted), then empty code. Only the first failure is reported.
			if (newPaymentPassword.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (newPaymentPassword.length() < 6) {
				Toast.makeText(this, "密码不能低于6位", Toast.LENGTH_SHORT).show();
			} else if (smsCode.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown before the submit thread starts.
				showProgressDialog(this, "正在重置支付密码");
				resetPaymentPassword();
				getCodeButton.setText("已发送");
			}

		} else if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.finishCardActivities();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 1000 with result 2000 is handled, and it simply finishes this screen.
		if (requestCode == 1000 && resultCode == 2000) {
			finish();
		}
	}
}
