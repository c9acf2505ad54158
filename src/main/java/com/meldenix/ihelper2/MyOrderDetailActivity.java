/*
 * Displays one order's details and offers an action that depends on its status code. Data arrives
 * in one of two ways: with push_status 0 every field comes from intent extras and bindData renders
 * at once. With push_status 1 only the id is read and OrderDetailThread is started behind a
 * progress dialog. bindData sets a status label, picks the action button's text and rebuilds the
 * item, amount, coupon, total and booking rows. The status field is shared between rendering and
 * onClick, which moves it forward before starting a request thread.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class MyOrderDetailActivity extends CommonActivity {

	/**
	 * Line items from the "list" extra; each one supplies a name, a unit price and a count for one
	 * row.
	 */
	List<AccountInfo> items; 
	int orderId;
	String storeName; // 店铺名字
	String storeTel; // 店铺电话
	String orderTime; // 订单时间
	String orderSn; // 订单号
	String consignee; // 配送人名字
	String phoneMobile; // 配送人电话
	String address; // 配送地址
	String arriveTime;
	String remark; // 备注
	float totalAmount; // 订单总金额
	int paymentId; // 支付方式id
	/**
	 * Codes handled below are 0, 10, 11, 20, 30, 40, 50 and 60; any other value leaves the label
	 * text as it was.
	 */
	int status; // 订单状态
	String payStatus; // 支付状态
	String couponName; // 代金券名字
	String couponAmount; // 代金券金额
	String bookingInfo; // 订座信息
	float goodsAmount; // 商品价格
	float discountRate; // 折扣
	
	
	private TextView storeNameText; // 店铺名字
	private TextView progressText; // 订单号
	TextView progressInfoText; // 订单状态
	private TextView phoneText;
	private TextView timeText; // 订单日期
	private TextView peopleText; // 配送人姓名
	private TextView distPhoneText; // 配送人电话
	private TextView distAddressText; // 配送地址
	private TextView distTimeText; // 配送时间
	private TextView distRemarkText; // 备注
	TextView totalText;
	private TextView totalLabel;
	private TextView goodsAmountText; // 商品价格
	private TextView goodsLabel; // 商品价格标签
	private TextView paymentText; // 支付方式
	private TextView couponLabel; // 代金券标签
	private TextView couponAmountText; // 代金券金额
	private TextView couponNameText; // 代金券名称
	private TextView bookingLabel; // 订桌信息标签
	private TextView bookingText; // 订桌信息
	
	Button actionButton; // 动作（信息）按钮
	private ImageView refreshImage; // 刷新按钮
	private ImageView goBackImage; // 返回按钮
	private RelativeLayout businessLayout;
	private ImageView phoneIcon;
	private LinearLayout detailContainer;

	/**
	 * Mode flag from the intent: 0 means all data is in the extras, 1 means fetch by id. Any other
	 * value loads nothing.
	 */
	private int pushStatus;
	Handler handler = new OrderDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);
		ActivityHelper.addActivity(this);
		ActivityHelper.setupWindow(this);
		
		// These views and the icons below all call back into this activity's onClick, which
		// dispatches on the view id.
		businessLayout = (RelativeLayout) findViewById(R.id.order_bussenessRl);
		businessLayout.setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.hasgetButton);
		actionButton.setOnClickListener(this);
		
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		refreshImage = (ImageView) findViewById(R.id.nextIv);
		refreshImage.setOnClickListener(this);
		refreshImage.setImageResource(R.drawable.refresh);
		refreshImage.setVisibility(View.VISIBLE);
		
		// Must run before the intent is read, because the push_status 0 branch calls bindData,
		// which writes into the views looked up here.
		initViews(); // 初始化控件
		
		Intent intent = getIntent();
		pushStatus = intent.getIntExtra("push_status", 0);
		// Missing extras are not rejected: string extras come back null and number extras fall
		// back to 0, and bindData shows those values as given.
		if(pushStatus == 0)
		{
			storeName = intent.getStringExtra("store_name");
			orderTime = intent.getStringExtra("order_time");
			orderId = intent.getIntExtra("order_id", 0);
			orderSn = intent.getStringExtra("order_sn");
			// Unchecked cast, so the extra has to actually hold AccountInfo elements, or reading
			// items in bindData throws ClassCastException.
			items = (List<AccountInfo>) intent.getSerializableExtra("list");
			status = intent.getIntExtra("status", 0);
			storeTel = intent.getStringExtra("store_tel");
			consignee = intent.getStringExtra("consignee");
			phoneMobile = intent.getStringExtra("phone_mob");
			address = intent.getStringExtra("address");
			arriveTime = intent.getStringExtra("arrive_time");
			totalAmount = intent.getFloatExtra("order_amount", 0);
			remark = intent.getStringExtra("beizhu");
			paymentId = intent.getIntExtra("payment_id", 0);
			payStatus = intent.getStringExtra("pay_status");
			bindData();
		}
		else if(pushStatus == 1)
		{
			// The push path reads the id under "id" rather than "order_id", and the other fields
			// keep whatever values they already had.
			orderId = intent.getIntExtra("id", 0);
			refreshOrder();
			showProgressDialog(this, "正在获取订单详情");
		}

		System.out.println("我先走");	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		pushStatus = intent.getIntExtra("push_status", 0);
		if(pushStatus == 0)
		{
			storeName = intent.getStringExtra("store_name");
			orderTime = intent.getStringExtra("order_time");
			orderId = intent.getIntExtra("order_id", 0);
			orderSn = intent.getStringExtra("order_sn");
			items = (List<AccountInfo>) intent.getSerializableExtra("list");
			status = intent.getIntExtra("status", 0);
			storeTel = intent.getStringExtra("store_tel");
			consignee = intent.getStringExtra("consignee");
			phoneMobile = intent.getStringExtra("phone_mob");
			address = intent.getStringExtra("address");
			arriveTime = intent.getStringExtra("arrive_time");
			totalAmount = intent.getFloatExtra("order_amount", 0);
			remark = intent.getStringExtra("beizhu");
			paymentId = intent.getIntExtra("payment_id", 0);
			payStatus = intent.getStringExtra("pay_status");
			bindData();
		}
		else if(pushStatus == 1)
		{
			orderId = intent.getIntExtra("id", 0);
			refreshOrder();
			showProgressDialog(this, "正在获取订单详情");
		}

		System.out.println("我走了");	
	}
	 
	private void initViews()
	{
		phoneIcon = (ImageView) findViewById(R.id.order_phone_icon);
		phoneIcon.setOnClickListener(this);
		storeNameText = (TextView) findViewById(R.id.order_bussenessname);
		phoneText = (TextView) findViewById(R.id.order_phone_show);
		timeText = (TextView) findViewById(R.id.order_time_show);
		peopleText = (TextView) findViewById(R.id.order_distribution_people_show);
		distPhoneText = (TextView) findViewById(R.id.order_distribution_phone_show);
		distAddressText = (TextView) findViewById(R.id.order_distribution_address_show);
		distTimeText = (TextView) findViewById(R.id.order_distribution_time_show);
		distRemarkText = (TextView) findViewById(R.id.order_distribution_beizhu_show);
		progressText = (TextView) findViewById(R.id.order_progress);
		progressInfoText = (TextView) findViewById(R.id.order_progress_info);
		paymentText = (TextView) findViewById(R.id.order_distribution_payment_show);
		
		detailContainer = (LinearLayout) findViewById(R.id.order_detail_Ll);
		
	}
	
	/**
	 * Package-visible so it can be rerun after the fields change; detailContainer is cleared on
	 * each call, so rows are not duplicated.
	 */
	final void bindData()
	{
		initTitle(false, "我的订单");
		progressText.setText(" 订单号：" + orderSn);
		if(status == 0)
		{
			progressInfoText.setText("已取消");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		else if(status == 10)
		{
			progressInfoText.setText("货到付款");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		else if(status == 11)
		{
			progressInfoText.setText("未处理");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		else if(status == 20)
		{
			progressInfoText.setText("已付款");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		else if(status == 30)
		{
			progressInfoText.setText("已发货");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		else if(status == 40)
		{
			progressInfoText.setText("交易完成");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		else if(status == 50)
		{
			progressInfoText.setText("处理中");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		else if(status == 60)
		{
			progressInfoText.setText("拒绝交易");
			progressInfoText.setTextColor(getResources().getColor(R.color.orange));
		}
		
		// The button is shown for 30 (confirm receipt), for 11 when the payment id is not 4 and
		// payStatus is "unpay" (go pay), and for 40 (go review). This method never hides it, so a
		// button shown by an earlier call stays visible when the status later becomes another
		// code.
		if(status == 30)
		{
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("确认收货");
		}
		else if(status == 11 && paymentId != 4 && payStatus.equals("unpay")) // 非货到付款，且未支付
		{
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("去支付");
		}
		else if(status == 40) // 已经完成
		{
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("去评价");
		}
		
		storeNameText.setText(storeName);
		phoneText.setText("电话：" + storeTel);
		timeText.setText(orderTime);
		detailContainer.removeAllViews();
		// With no items, the amount, coupon, total and booking rows are skipped too; only the
		// header and delivery fields below are filled.
		if(items != null && items.size() > 0)
		{
			for(int i = 0; i < items.size(); i++){
				View itemView = View.inflate(this, R.layout.order_detail_item, null);
				detailContainer.addView(itemView);
				TextView nameText, priceText;
				nameText = (TextView) itemView.findViewById(R.id.dishes_name);
				priceText = (TextView) itemView.findViewById(R.id.dishes_price);

				String message = items.get(i).getMessage();
				float dishesPrice = items.get(i).getRate();
				int count = items.get(i).getCount();
				// For example, message "Rice", rate 2.5 and count 3 give "Rice(2.5元/份)" and "3份";
				// the count is displayed, not multiplied into a line total.
				nameText.setText(message + "(" + dishesPrice + "元/份)");
				priceText.setText(count + "份");
			}
			
			// 总额（代金券涉及）
			View itemView = View.inflate(this, R.layout.order_detail_item, null);
			detailContainer.addView(itemView);
			goodsLabel = (TextView) itemView.findViewById(R.id.dishes_name);
			goodsAmountText = (TextView) itemView.findViewById(R.id.dishes_price);
			goodsAmountText.setText("￥" + goodsAmount);
			goodsLabel.setText("订单金额");
			
			// 处理代金券
			if(!couponName.equals(""))
			{
				itemView = View.inflate(this, R.layout.order_detail_item, null);
				detailContainer.addView(itemView);
				couponLabel = (TextView) itemView.findViewById(R.id.dishes_name);
				couponNameText = (TextView) itemView.findViewById(R.id.dishes_quanName);
				couponAmountText = (TextView) itemView.findViewById(R.id.dishes_price);
				couponLabel.setText("优惠券抵扣");
				couponNameText.setVisibility(View.VISIBLE);
				couponNameText.setText(couponName);
				// parseFloat throws NumberFormatException when couponAmount is not numeric, and
				// NullPointerException when it is null.
				float amount = Float.parseFloat(couponAmount); // 获取代金券金额
				float translatedAmount;
				// The deduction is capped at the discounted goods price. goodsAmount 50 and
				// discountRate 0.8 give 40, so a 50 coupon shows ￥-40.0 while a 10 coupon shows
				// ￥-10.0.
				if(goodsAmount * discountRate - amount >= 0)
					translatedAmount = amount;
				else 
					translatedAmount = goodsAmount * discountRate;
				couponAmountText.setText("￥-" + translatedAmount);
			}
			
			// 合计
			itemView = View.inflate(this, R.layout.order_detail_item, null);
			detailContainer.addView(itemView);
			totalLabel = (TextView) itemView.findViewById(R.id.dishes_name);
			totalText = (TextView) itemView.findViewById(R.id.dishes_price);
			totalLabel.setText("合计金额");
			// Statuses 10, 20 and 40 show the bare amount whether paid or unpaid; other statuses
			// append (已支付) or (未支付). "refund" always appends (已退款), and any other payStatus leaves
			// the total text unset.
			if(payStatus.equals("pay")) // 已支付
			{
				if(status == 10 || status == 20 || status == 40) // 货到付款/已付款/完成
					totalText.setText("￥" + totalAmount);
				else
					totalText.setText("￥" + totalAmount + "(已支付)");
			}				
			else if(payStatus.equals("unpay")){// 未支付
				if(status == 10 || status == 20 || status == 40) // 货到付款/已付款/完成
					totalText.setText("￥" + totalAmount);
				else
					totalText.setText("￥" + totalAmount + "(未支付)");
				}
			else if(payStatus.equals("refund")) // 已退款
				totalText.setText("￥" + totalAmount + "(已退款)");
			
			// 订桌信息
			if(!bookingInfo.equals(""))
			{
				itemView = View.inflate(this, R.layout.order_detail_item, null);
				detailContainer.addView(itemView);
				bookingLabel = (TextView) itemView.findViewById(R.id.dishes_name);
				bookingText = (TextView) itemView.findViewById(R.id.dishes_price);
				bookingLabel.setText("预订信息");
				bookingText.setText(bookingInfo);
			}
		}
		
		peopleText.setText(consignee);
		distPhoneText.setText(phoneMobile);
		distAddressText.setText(address);
		// Concatenating with "" turns a null field into the text "null" rather than passing null
		// to setText.
		distTimeText.setText(arriveTime + "");
		distRemarkText.setText(remark + "");
		
		// Payment ids other than 2, 3 and 4 leave the payment text unchanged.
		if(paymentId == 2) // 网银支付
			paymentText.setText("网银支付");
		else if(paymentId == 3) // 博展一卡通支付
			paymentText.setText("博展一卡通");
		else if(paymentId == 4) // 货到付款
			paymentText.setText("货到付款");
	}
	
	public void loadOrder()
	{
		// Reached from the confirm-receipt click, after status has already been set to 40.
		new OrderPayThread(this).start();
	}
	
	private void refreshOrder()
	{
		// Used both for the push_status 1 path and for the refresh icon, fetching by orderId.
		new OrderDetailThread(this).start();
	}
	
	public void confirmPayment()
	{
		// Reached from the pay click, after status has already been set to 20.
		new WangyinPayThread(this).start();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.order_bussenessRl)
		{
			Intent intent = new Intent(this, BusinessMainActivity.class);
			intent.putExtra("name", storeName);
			startActivity(intent);
		}
		else if(v.getId() == R.id.order_phone_icon) // 打电话
		{
			Uri uri = Uri.parse("tel:" + storeTel);
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call
			// itself.
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
		}
		else if(v.getId() == R.id.hasgetButton)
		{
			// Status moves forward (30 to 40, 11 to 20) before the request thread starts. The
			// button itself is not hidden here, so a second tap sees the new status and takes that
			// branch instead.
			if(status == 30)
			{
				status = 40;
				loadOrder();
			}
			else if(status == 11)
			{
				status = 20;
				confirmPayment();
				showProgressDialog(this, "");
			}
			else if(status == 40)
			{
				Intent intent = new Intent(this, AddCommentActivity.class);
				startActivity(intent);
				// After the review screen is launched, the button stays hidden until bindData runs
				// again with status 40.
				actionButton.setVisibility(View.GONE);
			}
		}
		else if(v.getId() == R.id.goBackIv)
		{
			finish();
		}
		else if(v.getId() == R.id.nextIv)
		{
			refreshOrder();
			showProgressDialog(this, "正在刷新订单状态");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
