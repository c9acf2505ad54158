/*
 * Shows the online recharge screen. It loads the card holder's account in the background, lets the
 * user pick one of six fixed amounts, and on confirm requests a charge URL that opens in
 * WebPageActivity. AccountQueryTask and ChargeUrlTask report back through the ChargeCallback
 * methods on the main thread, and an error result from either shows a toast and closes the screen.
 * selectedAmount and selectedButton hold the current choice, and RechargeOnlineHandler fills in
 * the head image and amount description when it gets message 1.
 */
package com.meldenix.ihelper2.J_recharge_online.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.AccountActivity;
import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.J_recharge_online.logic.AccountQueryTask;
import com.meldenix.ihelper2.J_recharge_online.logic.ChargeCallback;
import com.meldenix.ihelper2.J_recharge_online.logic.ChargeUrlTask;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.LoginInfo;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

/**
 * 在线充值
 * 
 * 
 * 
 */
public class RechargeOnlineActivity extends CommonActivity implements
		ChargeCallback {

	// 界面控件
	private ImageView goBackView = null;
	private TextView usernameText = null;
	private TextView accountText = null;
	private TextView totalRemainText = null;
	private TextView totalTitleText = null;
	private TextView bankTitleText = null;
	private TextView bankRemainText = null;
	private TextView amountText = null;
	private Button confirmButton = null;
	private Button amount10Button = null;
	private Button amount20Button = null;
	private Button amount50Button = null;
	private Button amount100Button = null;
	private Button amount200Button = null;
	private Button amount500Button = null;
	
	// 后台处理线程
	private AccountQueryTask chargeTask = null; 
	/**
	 * Amount string sent as the third ChargeUrlTask param. Null means nothing is chosen, and it is
	 * cleared after each confirm, so the user must pick again.
	 */
	private String selectedAmount = null;


	//业务参数
	String accountChargeDesc="";  //系统为该用户配置的默认充值金额的描述

	/**
	 * Last highlighted amount button, given the plain look again when another one is chosen.
	 */
	private Button selectedButton;

	// 消息处理器
	private Handler handler = new RechargeOnlineHandler(this);




	// UI Initialization
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.register(this);
		ActivityHelper.configure(this);
		setContentView(R.layout.online_recharge);

		initViews();// 初始化界面
		
		//获取默认充值金额的描述
		Intent intent=getIntent();
		// initViews has already queued message 1 before this line, but the handler still sees this
		// value because the message runs only after onCreate returns on the main thread. If the
		// extra is absent, the field becomes null rather than empty.
		accountChargeDesc = intent.getStringExtra("account_charge_desc");
	}

	void initViews() {
		initTitle(true, "在线充值");

		// 设置默认金额描述头像
		handler.sendEmptyMessage(1);
		
		// 初始化界面组件
		goBackView = (ImageView) this.findViewById(R.id.goBackIv);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		goBackView.setOnClickListener(this);

		// 获取登录用户
		chargeTask = new AccountQueryTask(nfcKaApi,this,card_no ,card_mobile);
		// setCallback runs after execute. This works because onPostExecute is posted to the main
		// thread, which cannot run it before initViews returns.
		chargeTask.execute();
		chargeTask.setCallback(this);
		// 获取充值金额
		amountText = (TextView) this.findViewById(R.id.recharge_money_text);
		confirmButton = (Button) this.findViewById(R.id.recharge_money_button);
		confirmButton.setOnClickListener(this);
		amount10Button = (Button) this.findViewById(R.id.recharge_money_10_button);
		amount10Button.setOnClickListener(this);
		amount20Button = (Button) this.findViewById(R.id.recharge_money_20_button);
		amount20Button.setOnClickListener(this);
		amount50Button = (Button) this.findViewById(R.id.recharge_money_50_button);
		amount50Button.setOnClickListener(this);
		amount100Button = (Button) this.findViewById(R.id.recharge_money_100_button);
		amount100Button.setOnClickListener(this);
		amount200Button = (Button) this.findViewById(R.id.recharge_money_200_button);
		amount200Button.setOnClickListener(this);
		amount500Button = (Button) this.findViewById(R.id.recharge_money_500_button);
		amount500Button.setOnClickListener(this);
			
		RelativeLayout mRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.recharge_go_person_info);
		mRelativeLayout.setOnClickListener(this);
	}

	// OnClick Function
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBackIv:
			finish();
			break;
		// 跳转个人信息
		case R.id.recharge_go_person_info:
			Intent intdtl = new Intent(this,AccountActivity.class);
			intdtl.putExtra("card_mobile", card_mobile);
			startActivity(intdtl);
			break;
		// 确定金额
		case R.id.recharge_money_button: 
			if(selectedAmount!=null){
				ChargeUrlTask task = new ChargeUrlTask();
			    // com_id and user_id are parsed as integers and selectedAmount as the decimal
			    // amount, in that order. Setting the callback afterward still comes before
			    // onPostExecute on the main thread.
			    task.execute(new String[]{String.valueOf(com_id),String.valueOf(user_id),selectedAmount});
			    selectedAmount=null;
			    task.setCallback(this);
		    }
		    else	
		    	Toast.makeText(this, "请选择充值金额",  Toast.LENGTH_LONG).show();
			break;
	
		case R.id.recharge_money_10_button:
			// selectedButton is passed as the old button so its highlight is cleared. The
			// two-decimal amount strings match the scale that ChargeUrlTask sets.
			selectButton(selectedButton, amount10Button);
			amountText.setText(" 10.00元");
			amountText.setTextColor(Color.BLACK);
			selectedAmount = "10.00";
			break;
		case R.id.recharge_money_20_button:
			selectButton(selectedButton, amount20Button);
			amountText.setText(" 20.00元");
			amountText.setTextColor(Color.BLACK);
			selectedAmount = "20.00";
			break;
		case R.id.recharge_money_50_button:
			selectButton(selectedButton, amount50Button);
			amountText.setText(" 50.00元");
			amountText.setTextColor(Color.BLACK);
			selectedAmount = "50.00";
			break;
		case R.id.recharge_money_100_button:
			selectButton(selectedButton, amount100Button);
			amountText.setText(" 100.00元");
			amountText.setTextColor(Color.BLACK);
			selectedAmount = "100.00";
			break;
		case R.id.recharge_money_200_button:
			selectButton(selectedButton, amount200Button);
			amountText.setText(" 200.00元");
			amountText.setTextColor(Color.BLACK);
			selectedAmount = "200.00";
			break;
		case R.id.recharge_money_500_button:
			selectButton(selectedButton, amount500Button);
			amountText.setText(" 500.00元");
			amountText.setTextColor(Color.BLACK);
			selectedAmount = "500.00";
			break;
		default:
			break;
		}
	}

	// 实现接口中的方法
	// 将登录信息填充到界面中
	@Override
	public void onAccountLoaded(Object result) { 
		// AccountQueryTask returns a StringBuffer starting with "true" on failure and a LoginInfo
		// otherwise, so this prefix is what separates the two cases.
		if(result.toString().startsWith("true"))
		{
			// replace removes every "true" in the text, not only the leading one.
			String errMsg = result.toString().replace("true", "");
			Toast.makeText(this, "ERROR:" + errMsg, Toast.LENGTH_LONG).show();
			this.finish();
		}
		else
		{
			usernameText = (TextView) this.findViewById(R.id.recharge_username);		
			accountText = (TextView) this.findViewById(R.id.recharge_account);
			totalRemainText = (TextView) this.findViewById(R.id.recharge_total_remain);
			bankRemainText = (TextView) this.findViewById(R.id.recharge_bank_remain);
			
			LoginInfo loginInfo = (LoginInfo) result;
			usernameText.setText(loginInfo.getMobile());
			accountText.setText("卡号："+loginInfo.getCardNo());
			totalRemainText.setText(loginInfo.getTotalAmt() + "元");
			// The bank amount is set as a hint, so it shows only while the field has no text.
			bankRemainText.setHint(loginInfo.getBankAmt() + "元");
			
		}
	}

	// 进入充值页面
	@Override
	public void onChargeUrlReady(Object result) {
		String errMsg = result.toString();
		// ChargeUrlTask prefixes failures with "ERROR:", so any other string is treated as the
		// URL.
		if (!errMsg.startsWith("ERROR")) {
			Intent rechargeIntent = new Intent(this,
					WebPageActivity.class);
			rechargeIntent.putExtra("url", result.toString());
			rechargeIntent.putExtra("name", "在线充值");
			startActivity(rechargeIntent);
		} else {
			Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
			this.finish();
		}
	}
	
	
	/**
	 * Gives the old button the plain look and highlights the new one. A null new button leaves
	 * selectedButton unchanged.
	 */
	private void selectButton(Button oldPosition, Button newPosition){
		  if(oldPosition!=null){
			  oldPosition.setTextColor(Color.BLACK);
			  oldPosition.setBackgroundResource(R.drawable.round_shape);
		  }
		  
		  if(newPosition!=null){
			  ColorStateList colorStateList = null;
			  colorStateList = this.getResources().getColorStateList(R.color.aurantiacus);
			  if(colorStateList!=null)
				  newPosition.setTextColor(colorStateList);
			  
			  newPosition.setBackgroundResource(R.drawable.round_shape_color);
			  selectedButton = newPosition;
		  }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a still-queued message 1 so the handler does not look up views of a destroyed
		// activity.
		handler.removeMessages(1);
	}
	
}
