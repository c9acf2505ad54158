/*
 * First step of resetting the payment password. The get-code button checks that the card number is
 * non-empty and equals card_no inherited from CommonActivity, and that the mobile field is
 * non-empty. When countdownState is still -1, it then starts PasswordSendThread and a progress
 * dialog. The reset button makes the same checks plus a six-character code and starts
 * PasswordVerifyThread. startCountdown runs PasswordCountdownRunnable on a new thread, and handler
 * and codeHandler are both built from this activity. When a started child returns result 2000 for
 * request 1000, this screen finishes.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class DongshengPasswordActivity extends CommonActivity implements
		OnClickListener {
	// 页面控件
	private Button resetBtn;
	private EditText cardNoEt, mobileEt, smsCodeEt;
	Button getCodeBtn;
	
	//设置标题栏
	private ImageView goBackView;

	//传递的数据
	String smsCode, cardNo, mobile;

	//倒计时器控制
	int countdownState = -1;

	Handler handler = new PasswordSmsHandler(this);
	Handler codeHandler = new PasswordCountdownHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dongsheng_password);
		ActivityHelper.addActivity(this);
		ActivityHelper.addToSecondaryStack(this);
		
		resetBtn = (Button) findViewById(R.id.Reset_payment_Button);
		resetBtn.setOnClickListener(this);
		getCodeBtn = (Button) findViewById(R.id.register_get_codeBtn);
		getCodeBtn.setOnClickListener(this);

		cardNoEt = (EditText) findViewById(R.id.CardNoET);
		mobileEt = (EditText) findViewById(R.id.mobileET);
		smsCodeEt = (EditText) findViewById(R.id.sms_codeET);
		// The phone input type brings up a numeric dial pad for the code field.
		smsCodeEt.setInputType(InputType.TYPE_CLASS_PHONE);

		initTitle(false, "重置支付密码");
		
		//设置标题栏
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		getInfo();
	}

	//~~~~~~~~~~~~~~~~~~~~~~~方法区域~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	//获取验证码
	private void requestSmsCode() {
		(new PasswordSendThread(this)).start();
	}

	/**
	 * Runs PasswordCountdownRunnable on its own thread, not on the UI thread.
	 */
	public void startCountdown() {
		Thread thread;
		thread = new Thread(new PasswordCountdownRunnable(this));
		thread.start();
	}

	//验证信息
	public void verifyCode() {
		(new PasswordVerifyThread(this)).start();
	}

	@Override
	public void onClick(View v) {
		// 获取验证码
		if (v.getId() == R.id.register_get_codeBtn) {
			cardNo = cardNoEt.getText().toString();
			mobile = mobileEt.getText().toString();
			smsCode = smsCodeEt.getText().toString();

			// 卡号为空
			if (cardNo.equals("")) {
				Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
			}
			// 卡号错误
			else if (!cardNo.equals(card_no)) {
				Toast.makeText(this, "卡号输入错误", Toast.LENGTH_SHORT).show();
			}
			// 手机号为空
			else if (mobile.equals("")) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}
			// 倒计时未启动
			else if (countdownState == -1) {
				// Once countdownState leaves -1, further taps pass the checks but do nothing, so
				// another code cannot be requested until something sets it back to -1.
				requestSmsCode();
				showProgressDialog(this, "正在获取验证码");
			}

		} else if (v.getId() == R.id.Reset_payment_Button) {
			cardNo = cardNoEt.getText().toString();
			mobile = mobileEt.getText().toString();
			smsCode = smsCodeEt.getText().toString();

			// 卡号为空
			if (cardNo.equals("")) {
				Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
			}
			// 卡号错误
			else if (!cardNo.equals(card_no)) {
				Toast.makeText(this, "卡号输入错误", Toast.LENGTH_SHORT).show();
			}
			// 手机号为空
			else if (mobile.equals("")) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}
			// 验证码错误
			else if (smsCode.length() != 6) {
				Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show();
			} 
			
			else {
				verifyCode();
				showProgressDialog(this, "正在验证");
			}
		}
		
		//设置标题栏
		else if(v.getId() == R.id.goBackIv){
			finish();
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1000 with result 2000 finishes this screen; any other pair, including a
		// cancelled child, leaves it open.
		if(requestCode == 1000 && resultCode == 2000){
			finish();
		}
	}

}
