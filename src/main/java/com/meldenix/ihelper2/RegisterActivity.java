/*
 * The phone registration page. Every onClick first reads the phone, code and password fields, then
 * validates them for the tapped view and starts a background thread: RegisterSendCodeThread for an
 * SMS code, RegisterSubmitThread for the registration, or ProtocolThread for the user agreement.
 * codeState and sendCodeThread together decide whether a new code request may start.
 * registerStatus, read from the "status" extra, decides what back does: for 2 or 3 the page only
 * finishes; for any other value it also calls reloadCommunity on MainActivity and closes the
 * account pages.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * @description 手机注册界面
 * 
 *
 */
public class RegisterActivity extends CommonActivity implements OnClickListener {
	/*
	 * 布局控件
	 */
	Button codeButton; // 获取验证码
	private Button nextStepButton; // 完成注册
	private EditText phoneEdit, codeEdit, passwordEdit; // 手机号输入框，验证码输入框，密码输入框
	/**
	 * These values are read again from the input boxes at the start of every onClick.
	 */
	String phone, smsCode, password; // 手机号，验证码，密码
	private ImageView goBackImage; // 返回按钮
	/**
	 * Only -1 lets a code request start, and only while no earlier code request is still running;
	 * any other value makes the code button ignore taps.
	 */
	int codeState = -1; // 验证码状态(-1表初始化状态)
	/**
	 * Kept so that onClick can refuse a new code request while this thread is still alive.
	 */
	private Thread sendCodeThread;
	private TextView agreementText; // 用户协议
	String nickname; // 昵称
	/**
	 * Stays 0 when the intent has no "status" extra, which takes the default branch on back.
	 */
	int registerStatus = 0; // 进入注册界面的来源
	String plateNumber; // 车牌号
	String returnUrl; // 返回URL
	String protocolUrl; // 用户协议地址
	/**
	 * All three handlers are bound to this activity when the instance is constructed.
	 */
	Handler handler = new RegisterLoginHandler(this);
	Handler codeHandler = new RegisterBindHandler(this);
	Handler resultHandler = new RegisterProtocolHandler(this);
	/**
	 * Activity 生命周期方法(当Activity第一次被创建的时候调用)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register); // 设置布局文件
		ActivityHelper.addActivity(this);
		ActivityHelper.addAccountPage(this);
		Intent intent = getIntent();
		plateNumber = intent.getStringExtra("plate");
		returnUrl = intent.getStringExtra("return_url");
		registerStatus = intent.getIntExtra("status", 0);
		codeButton = (Button) findViewById(R.id.register_get_codeBtn);
		nextStepButton = (Button) findViewById(R.id.next_stepBtn);
		codeButton.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		agreementText = (TextView) findViewById(R.id.yonghu_xieyi);
		agreementText.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.register_your_phonenumET);
		codeEdit = (EditText) findViewById(R.id.register_sms_codeET);
		// The phone input class brings up a number keypad for the code box.
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordEdit = (EditText) findViewById(R.id.setting_login_passwordET);
		getInfo();
		
		initTitle(false, "注册新账号");
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);

	}

	private void requestSmsCode() {
		sendCodeThread = new RegisterSendCodeThread(this);
		sendCodeThread.start();
	}

	public void startCountdown() {
		new Thread(new RegisterCountdownRunnable(this)).start();
	}

	public void submitRegistration() {
		RegisterSubmitThread thread = new RegisterSubmitThread(this);
		thread.start();
	}

	final void loadRegisterPage() {
		BindCommunityThread thread = new BindCommunityThread(this);
		thread.start();
	}

	public void openAgreement() {
		ProtocolThread thread = new ProtocolThread(this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		phone = phoneEdit.getText().toString();
		smsCode = codeEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// 获取验证码按钮
		if (v.getId() == R.id.register_get_codeBtn) {
			// 判断长度是否为11
			if (phone.length() != 11) {
				Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show();
			} else {
				// Both the codeState and the thread test must pass, so repeated taps while a
				// request runs are ignored.
				if (codeState == -1 && (sendCodeThread == null || !sendCodeThread.isAlive())) {
					requestSmsCode();
				}
			}
		}
		// 注册
		else if (v.getId() == R.id.next_stepBtn) {
			// Checks run in order and the first failure toasts and stops. Example: a 5-character
			// password with an empty code shows the too-short toast, not the empty-code one.
			if (phone.length() != 11) {
				Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show();
			} else if (password.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(this, "密码不能低于6位", Toast.LENGTH_SHORT).show();
			} else if (smsCode.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown first, then the thread starts, and the code button text
				// changes at once without waiting for the result.
				showProgressDialog(this, "正在提交注册信息");
				submitRegistration();
				codeButton.setText("已发送");
			}
		}
		// 返回按钮
		else if (v.getId() == R.id.goBackIv) {
			if (registerStatus == 2) {
				finish();
			} else if (registerStatus == 3) {
				finish();
			} else {
				// finish does not end this method, so the calls after it still run. Precondition:
				// context must be a MainActivity, or the cast throws.
				finish();
				((MainActivity) context)
						.reloadCommunity();
				ActivityHelper.closeAccountPages();
			}
		} else if (v.getId() == R.id.yonghu_xieyi) {
			openAgreement();
		}
	}

	/**
	 * 重写父类方法，处理手机返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Mirrors the back arrow. Returning true consumes the key so the default back handling
		// does not also run; any other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (registerStatus == 2) {
				finish();
			} else if (registerStatus == 3) {
				finish();
			} else {
				finish();
				((MainActivity) context).reloadCommunity();
				ActivityHelper.closeAccountPages();
			}
			return true;
		}

		return false;
	}

}
