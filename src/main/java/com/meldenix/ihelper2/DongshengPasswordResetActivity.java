/*
 * Second step of the payment password reset. It reads the card number, phone and SMS code passed
 * in as "no", "phone" and "smsExtCode", takes a new password twice, and after local checks starts
 * PasswordResetThread through submitReset with a progress dialog. handler is built from this
 * activity. A child returning result 2000 for request 1000 calls
 * ActivityHelper.finishSecondaryStack; this activity and DongshengPasswordActivity both add
 * themselves to that stack in onCreate.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class DongshengPasswordResetActivity extends CommonActivity implements OnClickListener{
	//页面控件
	private Button resetBtn;
	private EditText newPwdEt, confirmPwdEt;
	
	//设置标题栏
	private ImageView goBackView;
	
	String newPwd, confirmPwd;
	
	//上一页传递过来的数据
	String smsCode,cardNo,mobile;

	Handler handler = new PasswordResetHandler(this);
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dongsheng_reset_password);
		ActivityHelper.addActivity(this);
		ActivityHelper.addToSecondaryStack(this);
		
		Intent intent = getIntent();
		// getStringExtra gives null for a missing extra, and onClick calls equals on all three
		// values, so the caller must supply every one of them.
		cardNo = intent.getStringExtra("no");
		mobile = intent.getStringExtra("phone");
		smsCode = intent.getStringExtra("smsExtCode");

		resetBtn = (Button) findViewById(R.id.Reset_payment_Button);
		resetBtn.setOnClickListener(this);
		
		newPwdEt = (EditText) findViewById(R.id.new_payment_passwordEt);
		confirmPwdEt = (EditText) findViewById(R.id.new_payment_password_againEt);
		
		initTitle(false, "重置支付密码");
		
		//设置标题栏
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		getInfo();
	}
	
	//提交按钮后后台进行密码重置请求thread
	public void submitReset(){
		(new PasswordResetThread(this)).start();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Reset_payment_Button) {
			newPwd = newPwdEt.getText().toString();
			confirmPwd = confirmPwdEt.getText().toString();
			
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
			// 验证码为空
			else if (smsCode.equals("")) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			}
			// 新密码验证
			else if (newPwd.equals("")) {
				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			}			
			else if (newPwd.length() != 6) {
				Toast.makeText(this, "新密码不是6位纯数字", Toast.LENGTH_SHORT).show();
			}
			
			//两次密码验证
			else if (!newPwd.equals(confirmPwd)) {
				// The match test comes last: "123456" and "123465" both pass the length check but
				// are rejected here.
				Toast.makeText(this, "输入密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				submitReset();
				showProgressDialog(this, "重置密码中");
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
		if(requestCode == 1000 && resultCode == 2000){
			ActivityHelper.finishSecondaryStack();
		}
	}
}
