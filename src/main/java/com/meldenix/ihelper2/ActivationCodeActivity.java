/*
 * Second step of activation: the user enters the received code and sets a password. onCreate reads
 * status and card_mobile from the intent and starts a countdown on a new thread at once. The send
 * button requests a new code only after the countdown reaches -1, and then rearms it. The activate
 * button checks the password and starts CardBindThread behind a progress dialog.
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

public class ActivationCodeActivity extends CommonActivity implements View.OnClickListener {

	Button sendCodeBtn;
	private Button activationBtn;
	private EditText codeEt;
	private EditText passwordEt;
	private ImageView goBackView;
	private ImageView nextView;

	String activationCode;
	int status;
	String cardMobile;
	/**
	 * Starts at 60, and onClick treats -1 as the end of the countdown. It is package-private and
	 * CountdownRunnable is given this activity.
	 */
	int countdown = 60;
	String password;


	Handler handler = new ActivationCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation_code);
		ActivityHelper.addActivity(this);
		ActivityHelper.addCardActivity(this);

		Intent intent = getIntent();
		status = intent.getIntExtra("status", 0);
		cardMobile = intent.getStringExtra("card_mobile");

		sendCodeBtn = (Button) findViewById(R.id.Send_Activation_Code_Button);
		activationBtn = (Button) findViewById(R.id.Activation_Button);
		sendCodeBtn.setOnClickListener(this);
		activationBtn.setOnClickListener(this);
		codeEt = (EditText) findViewById(R.id.Activation_codeEt);
		// The phone input type brings up a dial-style numeric keypad for the code.
		codeEt.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordEt = (EditText) findViewById(R.id.setting_login_passwordET);
		initTitle(false, "激活");

		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);

		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.VISIBLE);

		startCountdown();

	}

	public void startCountdown(){
		new Thread(new CountdownRunnable(this)).start();
	}

	public void requestActivation(){
		new ActivationRequestThread(this).start();
	}

	public void bindCard(){
		new CardBindThread(this).start();
	}

	final void submitCard(){
		new SubmitCardThread(this).start();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.Send_Activation_Code_Button){
			// a new code can only be requested once the countdown has run out
			if(countdown == -1){
				requestActivation();
				// Any tap while countdown is not -1 does nothing. Here the value is reset to 60
				// before the new countdown thread is started.
				countdown = 60;
				startCountdown();
			}
		}else if(v.getId() == R.id.Activation_Button){
			activationCode = codeEt.getText().toString();
			password = passwordEt.getText().toString();
			// Only the password is checked here, and the code is taken as typed. For example
			// "abc12" (5 characters) gets the minimum-length toast, while "abc123" passes.
			if(password.equals("")){
				Toast.makeText(ActivationCodeActivity.this, "密码不能为空", 0).show();
			}else if(password.length() < 6){
				Toast.makeText(ActivationCodeActivity.this, "密码不能低于6位", 0).show();
			}else{
				showProgressDialog(this, "正在激活中");
				bindCard();
			}
		}else if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId()== R.id.nextIv){
			ActivityHelper.finishCardActivities();
		}
	}

}
