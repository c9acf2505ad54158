/*
 * The online recharge page shows user and account details, a grid of recharge amounts and a button
 * that submits a recharge. initViews turns the stored Base64 head image into a rounded avatar,
 * wires the clicks, then starts two background threads that load account and card data. Those
 * threads, the submit thread and the two handlers are all built with this activity and work on its
 * package-visible fields. initGrid expects products to be filled already, then builds the amount
 * grid and sizes it by row count. onClick refuses to submit until selectedAmount is non-null, and
 * canSubmit lets only one submission start.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.Base64Util;
import com.meldenix.ihelper2.J_recharge_online.logic.AccountQueryTask;
import com.meldenix.ihelper2.J_recharge_online.logic.RechargeAdapter;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

/**
 * @description 在线充值界面
 *
 */
public class RechargeActivity extends CommonActivity implements OnClickListener{
	/**
	 *           布局控件
	 */
	private ImageView goBackImage = null; //返回按钮
	TextView usernameText = null;
	TextView accountText = null;
	TextView totalRemainText = null;
	private TextView rechargeHintText = null;
	private TextView rechargeTipText = null;
	TextView bankRemainText = null;
	TextView moneyText = null;
	private Button rechargeButton = null; 
	private GridView gridView;
	
	/**
	 * 其他对象
	 */
	private AccountQueryTask rechargeModel = null;
	List<CategoryItem> products;
	/**
	 * null means no amount has been chosen yet; the recharge button checks this before anything is
	 * submitted.
	 */
	String selectedAmount = null;
	String remark="";
	RechargeAdapter adapter;
	private Button extraButton = null;
	/**
	 * Once false, further taps on the recharge button start no new submission.
	 */
	boolean canSubmit=true;
	/**
	 * Both handlers are bound to this activity at construction, and onDestroy clears both of them.
	 */
	Handler handler = new RechargeCardHandler(this);
	Handler secondHandler = new RechargeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消窗口头部
		ActivityHelper.addActivity(this);
		ActivityHelper.addAccountPage(this);
		setContentView(R.layout.online_recharge1);
		initViews();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		initTitle(true, "在线充值");
		ImageView personaImage=(ImageView)findViewById(R.id.person_head_img);
		// The head image is decoded only when head_image is non-empty; otherwise the layout's
		// default image stays. decodeByteArray returns null when the bytes are not a valid image.
		if(head_image!=null&&!head_image.equals("")){
			byte[] in2b = Base64Util.decode(head_image);
			Bitmap bitmap = BitmapFactory.decodeByteArray(in2b, 0,in2b.length);
			personaImage.setImageBitmap(this.getRoundedCornerBitmap(bitmap, 2.0F));
		}
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		goBackImage.setOnClickListener(this);
		usernameText=(TextView)findViewById(R.id.recharge_username);
		accountText=(TextView)findViewById(R.id.recharge_account);
		totalRemainText=(TextView)findViewById(R.id.recharge_total_remain);
		bankRemainText=(TextView)findViewById(R.id.recharge_bank_remain);
		moneyText=(TextView)findViewById(R.id.recharge_money_text);
		rechargeButton=(Button)findViewById(R.id.recharge_money_button);
		rechargeButton.setOnClickListener(this);
		RelativeLayout infoLayout=(RelativeLayout)findViewById(R.id.recharge_go_person_info);
		infoLayout.setOnClickListener(this);
		// Both loads run on their own threads, so the order in which they finish is not fixed by
		// this call order.
		loadAccountInfo();
		loadUserInfo();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_go_person_info:
			Intent intent = new Intent(RechargeActivity.this, AccountActivity.class);
			// Passes the card's mobile number on to AccountActivity under the key card_mobile.
			intent.putExtra("card_mobile", card_mobile);
			startActivity(intent);
			break;
		case R.id.recharge_money_button://点击充值
			// The null check comes first, so a tap with no amount chosen only shows the toast and
			// leaves canSubmit true.
			if (selectedAmount == null) {
				Toast.makeText(this, "请选择充值金额", Toast.LENGTH_LONG).show();
				break;
			}
			// 防止重复提交
			if(canSubmit){
				submitRecharge();
				canSubmit=false;
			}
			break;
		case R.id.goBackIv:
			finish();
			break;
		}
	}
	
	private void loadUserInfo() {
		RechargeCardThread thread = new RechargeCardThread(this);
		thread.start();
	}
	
	private void loadAccountInfo() {
		RechargeMerchantThread thread = new RechargeMerchantThread(this);
		thread.start();
	}
	
	//提交充值申请
	private void submitRecharge() {
		RechargeSubmitThread thread = new RechargeSubmitThread(this);
		thread.start();
	}
	
	//初始化充值面额表
	final void initGrid(){
		gridView=(GridView)findViewById(R.id.recharge_grid);
		//计算出行数
		int numRow=0;
		// Rounds the row count up for a three-column grid. Example: 7 products gives 7 / 3 = 2
		// with remainder 1, so 3 rows; 6 products gives exactly 2.
		if(products.size()%3==0)
			numRow= products.size()/3;
		else numRow= products.size()/3+1;
		adapter=new RechargeAdapter(this,products);
		gridView.setAdapter(adapter);
		View view=adapter.getView(0, null, gridView);
		// Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the item reports its natural
		// height.
		view.measure(0, 0);
		ViewGroup.LayoutParams params=gridView.getLayoutParams();
		// Height is rows × (item height + 20 px), tall enough for every row. Example: 3 rows of
		// 100 px items gives 3 × 120 = 360 px.
		params.height=numRow*(view.getMeasuredHeight()+20);//按行数设置表格高度
		gridView.setLayoutParams(params); 
		gridView.setOnItemClickListener(new RechargeItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // A null token removes every pending callback and message, so none is handled after the
	    // activity is gone.
	    handler.removeCallbacksAndMessages(null);
	    secondHandler.removeCallbacksAndMessages(null);
	}
	
}
