/*
 * Collects a card number and a mobile number for binding a card. onClick checks both, and when
 * they pass it starts NfcCardCheckThread with this activity. sendCode and submitCard each start
 * one of the other two worker threads. status comes from the launching intent and defaults to 0.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class ActivationAccountActivity extends CommonActivity implements View.OnClickListener {
	
	private EditText cardNoEt;
	private EditText mobileEt;
	private Button getCodeBtn;

	private ImageView goBackView;
	private ImageView nextView;
	
	/**
	 * Both fields are refilled from the inputs on every button tap, before checkCard starts its
	 * thread.
	 */
	String cardNo, mobile;
	
	int status;
	
	Handler handler = new ActivationHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation_account);
		ActivityHelper.addActivity(this);
		ActivityHelper.addCardActivity(this);
		getCodeBtn = (Button) findViewById(R.id.Get_Code_Button);
		getCodeBtn.setOnClickListener(this);
		cardNoEt  = (EditText) findViewById(R.id.card_accountEt);
		mobileEt =  (EditText) findViewById(R.id.mobileEt);
		status = getIntent().getIntExtra("status",0);
		
		initTitle(false, "绑定卡号");
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.VISIBLE);
	}
	
	public void checkCard(){
		new NfcCardCheckThread(this).start();
	}
	
	public void sendCode(){
		new NfcCardSendCodeThread(this).start() ;
	}
	
	final void submitCard(){
		new ActivationSubmitThread(this).start();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.Get_Code_Button){
			cardNo = cardNoEt.getText().toString();
			mobile = mobileEt.getText().toString();
			// The checks run in order and only the first failure is shown. For example a
			// 12-character card number gives the "not 16 digits" toast, and a 10-digit mobile
			// number gives the mobile-number toast. A duration of 0 is Toast.LENGTH_SHORT.
			if(cardNo.equals("")){
				Toast.makeText(ActivationAccountActivity.this, "一卡通账号不能为空", 0).show();
			}else if(cardNo.length()!= 16){
				Toast.makeText(ActivationAccountActivity.this, "一卡通账号不是16位", 0).show();
			}else if(mobile.equals("") || mobile.length() != 11){
				Toast.makeText(ActivationAccountActivity.this, "办卡手机号输入错误", 0).show();
			}else {
				checkCard();
			}
		}else if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			ActivityHelper.finishCardActivities();
		}
	}
	
}
