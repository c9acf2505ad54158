/*
 * Shows a two-button confirm popup whose title, tip and button labels come from intent extras.
 * Both buttons branch on the confirm label text rather than on the title. The confirm button
 * mostly just closes the popup, while the cancel button sets a result code that depends on the
 * label. A store id, an order number and a price are also read into fields.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.AccountActivity;
import com.meldenix.ihelper2.BookingInquiryActivity;
import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.OrderFormActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.ServicesReservationActivity;
import com.meldenix.ihelper2.ServicesReservationInformationActivity;
import com.meldenix.ihelper2.util.ActivityHelper;

public class CommitTwoDialog extends CommonActivity implements View.OnClickListener{
	private TextView titleView;
	private TextView tipView;
	private TextView sureView;
	private TextView cancelView;
	private String title;
	private String tip;
	private String sure;
	private String cancel;
	private LinearLayout sureButton;
	private LinearLayout cancelButton;
	int dsStoreId;
	String orderSn;
	float goodsPrice;
	
	/**
	 * Built together with this activity and given it as an argument.
	 */
	Handler handler = new CommitHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.commit_dialog1);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		tip = intent.getStringExtra("tip");
		sure = intent.getStringExtra("sure");
		cancel = intent.getStringExtra("cancel");
		// Missing extras default to 0 for the store id and the price, and to null for the order
		// number.
		dsStoreId = intent.getIntExtra("ds_store_id", 0);
		orderSn = intent.getStringExtra("order_sn");
		goodsPrice = intent.getFloatExtra("goods_price", 0);

		initViews();
	}

	private void initViews(){
		titleView = (TextView) findViewById(R.id.commit_titleTV);
		tipView = (TextView) findViewById(R.id.commit_tipTV);
		sureView = (TextView) findViewById(R.id.commit_sureTV);
		cancelView = (TextView) findViewById(R.id.commit_cancelTV);
		titleView.setText(title);

		// ScrollingMovementMethod lets a long tip scroll inside its own TextView.
		tipView.setMovementMethod(new ScrollingMovementMethod());
		tipView.setText(tip);
		sureView.setText(sure);
		cancelView.setText(cancel);
		sureButton = (LinearLayout) findViewById(R.id.commit_sure);
		cancelButton = (LinearLayout) findViewById(R.id.commit_cancel);
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Both branches call equals on sure, so a "sure" extra must be supplied.
		if(view.getId() == R.id.commit_sure){//提交
			if(sure.equals("预约查询")){//预约查询
				startActivity(new Intent(this, BookingInquiryActivity.class));
				// The second setResult replaces the first, so the caller receives the
				// ServicesReservationInformationActivity intent with code 5000.
				setResult(5000, new Intent(this, ServicesReservationActivity.class));
				setResult(5000, new Intent(this, ServicesReservationInformationActivity.class));
				finish();
			}else if(sure.equals("关闭")){//关闭
				finish();
			}else if(sure.equals("取消")){//取消
				finish();
			}
		}else if(view.getId() == R.id.commit_cancel){//取消
			if(sure.equals("预约查询")){//预约查询
				setResult(5000, new Intent(this, ServicesReservationInformationActivity.class));
				finish();
			}else if(sure.equals("关闭")){//关闭
				setResult(7000, new Intent(this, OrderFormActivity.class));
				finish();
			}else if(sure.equals("取消")){//取消
				setResult(2000, new Intent(this, AccountActivity.class));
				finish();
			}
		}
	}
}
