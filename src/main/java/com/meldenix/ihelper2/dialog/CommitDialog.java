/*
 * Shows a one-button notice whose title, tip and button text come from intent extras. When the
 * button is tapped, onClick matches the title against fixed strings to choose a result code or a
 * next screen. Every matched branch finishes the dialog. A title that matches none of the strings
 * leaves the dialog open.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.DongshengPasswordResetActivity;
import com.meldenix.ihelper2.FeedBackActivity;
import com.meldenix.ihelper2.ForgetPaymentPasswordActivity;
import com.meldenix.ihelper2.MyOrderZhifuAccountActivity;
import com.meldenix.ihelper2.MyOrdersActivity;
import com.meldenix.ihelper2.PerfectInformationActivity;
import com.meldenix.ihelper2.PersonalDataActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.ResetLoginPasswordActivity;
import com.meldenix.ihelper2.ResetPayPasswordActivity;
import com.meldenix.ihelper2.SelectActivity;
import com.meldenix.ihelper2.ServiceComplaintsActivity;
import com.meldenix.ihelper2.util.ActivityHelper;

public class CommitDialog extends CommonActivity implements View.OnClickListener{
	private TextView titleView;
	private TextView tipView;
	private TextView closeView;
	private String title;
	private String tip;
	private String close;
	private RelativeLayout closeLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.commit_dialog);
		Intent intent = getIntent();
		// onClick calls equals on this value, so the caller must supply a "title" extra.
		title = intent.getStringExtra("title");
		tip = intent.getStringExtra("tip");
		close = intent.getStringExtra("close");
		initViews();
	}
	
	private void initViews(){
		titleView = (TextView) findViewById(R.id.dialog_titleTV);
		tipView = (TextView) findViewById(R.id.dialog_tipTV);
		closeView = (TextView) findViewById(R.id.dialog_closeTV);
		titleView.setText(title);
		tipView.setText(tip);
		closeView.setText(close);
		closeLayout = (RelativeLayout) findViewById(R.id.dialog_close);
		closeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.dialog_close){//返回
			// The result codes are 2000 for the account and password screens, 6000 for personal
			// info, 3000 for complaint and feedback, and 4000 for community binding and order
			// payment. Each result Intent carries only a component name.
			if(title.equals("完善账号信息")){//完善账号信息
				setResult(2000, new Intent(this, PerfectInformationActivity.class));
				finish();
			}else if(title.equals("完善个人信息")){//完善个人信息
				setResult(6000, new Intent(this, PersonalDataActivity.class));
				finish();
			}else if(title.equals("修改登录密码")){//修改登录密码
				setResult(2000, new Intent(this, ResetLoginPasswordActivity.class));
				finish();
			}else if(title.equals("修改支付密码")){//修改支付密码
				setResult(2000, new Intent(this, ResetPayPasswordActivity.class));
				finish();
			}else if(title.equals("设置新密码")){//设置新密码
				setResult(2000, new Intent(this, ForgetPaymentPasswordActivity.class));
				finish();
			}else if(title.equals("重置支付密码")){//重置支付密码
				setResult(2000, new Intent(this, DongshengPasswordResetActivity.class));
				finish();
			}else if(title.equals("服务投诉")){//服务投诉
				setResult(3000, new Intent(this, ServiceComplaintsActivity.class));
				finish();
			}else if(title.equals("添加绑定小区")){//添加小区
				setResult(4000, new Intent(this, SelectActivity.class));
				finish();
			}else if(title.equals("订单完成")){//订单完成
				// This branch opens the order list and calls ActivityHelper.finishAll before
				// finishing itself. No result is set on this path.
				startActivity(new Intent(this, MyOrdersActivity.class));
				ActivityHelper.finishAll();
				finish();
			}else if(title.equals("订单支付")){//订单支付
				// Unlike the order-complete branch, this one also sets result 4000 for the caller
				// and does not call finishAll.
				startActivity(new Intent(this, MyOrdersActivity.class));
				setResult(4000, new Intent(this, MyOrderZhifuAccountActivity.class));
				finish();
			}else if(title.equals("意见反馈")){//意见反馈
				setResult(3000, new Intent(this, FeedBackActivity.class));
				finish();
			}
		}
	}
	
}
